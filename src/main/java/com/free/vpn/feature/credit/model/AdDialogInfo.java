package com.free.vpn.feature.credit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video reward: whether it was granted, and the credit.
 */
public class AdDialogInfo {
    @SerializedName("rewarded")
    private boolean rewarded;
    @SerializedName("amount")
    private int amount;

    public boolean isRewarded() {
        return rewarded;
    }

    public int getAmount() {
        return amount;
    }
}
