package com.free.vpn.config;

import com.google.gson.annotations.SerializedName;

/**
 * Ad limits in the remote config. Gson fills the fields by their JSON keys.
 */
public class AdConfig {
    @SerializedName("ad_max_cache_count")
    private int maxCacheCount;

    @SerializedName("ad_native_max_cache_count")
    private int nativeMaxCacheCount;

    @SerializedName("ad_show_min_delay_time")
    private int showMinDelayTime;
}
