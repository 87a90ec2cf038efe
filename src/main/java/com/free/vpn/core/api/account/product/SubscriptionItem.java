/*
 * Has the same fields as ProductItem, except that the id is read from subscription_id.
 * ProductCatalog holds a list of these, which Gson fills from the subscription_list entries.
 */
package com.free.vpn.core.api.account.product;

import com.google.gson.annotations.SerializedName;

public class SubscriptionItem {
    @SerializedName("subscription_id")
    public String subscriptionId;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public float price;
    @SerializedName("original_price")
    public float originalPrice;
    @SerializedName("is_hot")
    public boolean isHot;
}
