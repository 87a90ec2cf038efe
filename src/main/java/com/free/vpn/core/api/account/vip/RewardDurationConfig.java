package com.free.vpn.core.api.account.vip;

import com.google.gson.annotations.SerializedName;

public class RewardDurationConfig {
    @SerializedName("rv_once_duration")
    private int rvOnceDuration = 0;
    @SerializedName("rv_max_duration")
    private int rvMaxDuration = 0;

    /**
     * Resets both durations. The defaults are 3600 and 21600 seconds; each getter below sets only
     * its own when it is found zero.
     */
    public void setDefaults() {
        // 默认每次是1小时，最大是6小时
        setRvOnceDuration(60 * 60);
        setRvMaxDuration(60 * 60 * 6);
    }

    public void setRvOnceDuration(int rvOnceDuration) {
        this.rvOnceDuration = rvOnceDuration;
    }

    /**
     * Integer division, so 21600 seconds gives 360 minutes and any leftover seconds are dropped.
     */
    public int getRvMaxMinutes() {
        return getRvMaxDuration() / 60;
    }

    public int getRvMaxDuration() {
        // Zero means "use the default", so a stored zero can never be returned.
        if (rvMaxDuration == 0) {
            setRvMaxDuration(60 * 60 * 6);
        }
        return rvMaxDuration;
    }

    // seconds
    public int getRvOnceDuration() {
        if (rvOnceDuration == 0) {
            setRvOnceDuration(60 * 60);
        }
        return rvOnceDuration;
    }

    public int getRvOnceMinutes() {
        return getRvOnceDuration() / 60;
    }

    public void setRvMaxDuration(int rvMaxDuration) {
        this.rvMaxDuration = rvMaxDuration;
    }
}
