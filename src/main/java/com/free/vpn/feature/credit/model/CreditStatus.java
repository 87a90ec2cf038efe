package com.free.vpn.feature.credit.model;

import com.google.gson.annotations.SerializedName;

/**
 * A timed reward: the credit added, whether doubling is offered, and the wait until the next.
 */
public class CreditStatus {
    @SerializedName("credit")
    private long credit;
    @SerializedName("extra")
    private boolean extra;
    @SerializedName("wait_seconds")
    private long waitSeconds;

    public long getCredit() {
        return credit;
    }

    public boolean getExtra() {
        return extra;
    }

    public long getWaitSeconds() {
        return waitSeconds;
    }
}
