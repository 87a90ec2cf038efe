package com.free.vpn.feature.credit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A check-in: the streak in days and the credit of each day of the week.
 */
public class CheckInStatus {
    @SerializedName("continue_days")
    private int continueDays;
    @SerializedName("credit_list")
    private int[] creditList;

    public int getContinueDays() {
        return continueDays;
    }

    public int[] getCreditList() {
        return creditList;
    }
}
