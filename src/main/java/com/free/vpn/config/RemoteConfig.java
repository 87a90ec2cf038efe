/*
 * Gson data holder for a remote configuration object: it pairs the nested ad settings with an
 * update delay, each bound to a snake_case JSON key.
 */
package com.free.vpn.config;

import com.google.gson.annotations.SerializedName;

public class RemoteConfig {
    /**
     * Gson fills this from the "ad_config" key. It stays null when that key is missing.
     */
    @SerializedName("ad_config")
    private AdConfig adConfig;

    /**
     * Gson reads this from "cloud_update_delay". It stays 0 when that key is absent.
     */
    @SerializedName("cloud_update_delay")
    private long cloudUpdateDelay;


    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public long getCloudUpdateDelay() {
        return cloudUpdateDelay;
    }

    public void setCloudUpdateDelay(long cloudUpdateDelay) {
        this.cloudUpdateDelay = cloudUpdateDelay;
    }
}
