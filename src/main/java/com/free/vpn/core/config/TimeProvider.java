package com.free.vpn.core.config;

import com.free.vpn.core.api.ApiClient;

/**
 * The server's clock: the device clock corrected by the offset of the last sync.
 */
public class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();
    private volatile long offset;

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public void sync() {
        ApiClient.<Long>post("/time", null, Long.class, response -> {
            if (response.isSuccess()) {
                offset = response.getData() - System.currentTimeMillis();
            }
        });
    }

    public long now() {
        return System.currentTimeMillis() + offset;
    }
}
