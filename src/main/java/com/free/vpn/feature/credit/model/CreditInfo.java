package com.free.vpn.feature.credit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sign status: the day of the last check-in, yyyy-MM-dd, empty before the first.
 */
public class CreditInfo {
    @SerializedName("last_date")
    private String lastDate;

    public String getLastDate() {
        return lastDate;
    }
}
