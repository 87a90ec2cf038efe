package com.free.vpn.core.api.account.vip;

import com.google.gson.annotations.SerializedName;

/**
 * Subset of the AccountInfo flags, with expire widened to long.
 */
public class VipInfo {
    @SerializedName("is_vip")
    public boolean isVip;
    @SerializedName("use_vip_server")
    public boolean useVipServer;
    @SerializedName("disable_ad")
    public boolean disableAd;
    @SerializedName("vip_level")
    public int vipLevel;
    @SerializedName("expire")
    public long expire;

    /**
     * The account secret stays as the server sent it: nothing is decoded here.
     */
    public void decryptSecret() {
    }
}
