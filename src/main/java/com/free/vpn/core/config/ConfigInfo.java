package com.free.vpn.core.config;

import com.google.gson.annotations.SerializedName;

/**
 * The key and secret the VPN core is started with.
 */
public class ConfigInfo {
    @SerializedName("key")
    private String key;
    @SerializedName("secret")
    private String secret;

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }
}
