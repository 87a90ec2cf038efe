// Stand-in for the VPN core (shadowsocks): the keep-alive service; nothing needs keeping alive here.
package com.github.shadowsocks.bg.service.manager;

import android.content.Context;

public final class KeepAliveManager {
    public static final KeepAliveManager INSTANCE = new KeepAliveManager();

    public void startKeepAliveService(Context context) {
    }
}
