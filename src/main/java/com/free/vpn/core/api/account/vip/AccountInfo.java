/*
 * Gson fills these account fields from JSON: a remaining value, an expiry, VIP flags and level,
 * and a per-use and a maximum duration. Every numeric field is an int, so a JSON value outside the
 * int range fails to parse.
 */
package com.free.vpn.core.api.account.vip;

import com.google.gson.annotations.SerializedName;

public class AccountInfo {
    @SerializedName("remain")
    public int remain;
    @SerializedName("expire")
    public int expire;
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("use_vip_server")
    public boolean useVipServer;
    @SerializedName("disable_ad")
    public boolean disableAd;
    @SerializedName("vip_level")
    public int vipLevel;
    @SerializedName("once_duration")
    public int onceDuration;
    @SerializedName("max_duration")
    public int maxDuration;
}
