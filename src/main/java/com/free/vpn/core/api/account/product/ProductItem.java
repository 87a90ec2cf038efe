/*
 * Carries one product entry's id, description, price, original price and hot flag. Gson fills them
 * from the snake_case keys in the annotations, and both prices are floats, so fractional amounts
 * are kept.
 */
package com.free.vpn.core.api.account.product;

import com.google.gson.annotations.SerializedName;

public class ProductItem {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("desc")
    public String desc;
    @SerializedName("price")
    public float price;
    @SerializedName("original_price")
    public float originalPrice;
    @SerializedName("is_hot")
    public boolean isHot;
}
