package com.free.vpn.core.config;

import android.content.Context;

import com.free.vpn.core.api.ApiClient;
import com.free.vpn.data.prefs.PrefsHelper;

/**
 * The app's config: the copy saved last time, fetched again from the server on creation.
 */
public class ConfigHelper {
    private static ConfigHelper instance;
    private ConfigInfo config;

    private ConfigHelper() {
        config = (ConfigInfo) PrefsHelper.get("config_info", null);
        ApiClient.<ConfigInfo>post("/config", null, ConfigInfo.class, response -> {
            if (response.isSuccess()) {
                config = response.getData();
                PrefsHelper.put("config_info", config);
            }
        });
    }

    public static synchronized ConfigHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHelper();
        }
        return instance;
    }

    /**
     * Null until a config has been fetched once.
     */
    public ConfigInfo getConfig() {
        return config;
    }
}
