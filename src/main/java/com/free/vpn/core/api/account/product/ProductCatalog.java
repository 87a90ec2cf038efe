/*
 * Gson maps the JSON product_list and subscription_list arrays into two typed lists. Either list
 * stays null when its key is absent from the response.
 */
package com.free.vpn.core.api.account.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCatalog {
    @SerializedName("product_list")
    public List<ProductItem> productList;
    @SerializedName("subscription_list")
    public List<SubscriptionItem> subscriptionList;
}
