/*
 * Sends each connection event to /report/connect, without waiting for the answer. The event
 * carries the action code, a duration formatted as HH:mm:ss and an optional error message. It also
 * carries the details of the last selected server when one is saved. When no server is saved, only
 * the action, duration and message are filled.
 */
package com.free.vpn.core.stats.connect;

import android.content.Context;
import android.os.SystemClock;

import com.free.vpn.HomeHelper;
import com.free.vpn.common.regions.server.bean.ShowServer;
import com.free.vpn.common.tool.TimeFormatter;
import com.free.vpn.core.api.ApiClient;
import com.free.vpn.core.api.BaseResponse;
import com.free.vpn.core.api.report.connect.ServerConnectInfo;
import com.free.vpn.home.ConnectionManager;
import com.free.vpn.vpn.VpnTimer;

/**
 * Reports each connection and each stop with a message to the server.
 */
public class ConnectStats {
    public static final int ACTION_CONNECT = 1;
    public static final int ACTION_STOP = 2;

    public static void reportConnect(Context context) {
        report(ACTION_CONNECT, null, VpnTimer.getLastDuration());
    }

    /**
     * Carries the length of the connection that just ended, 0 if it never connected.
     */
    public static void reportStop(Context context, String msg) {
        long start = VpnTimer.getStartTime();
        // The start time is measured against elapsedRealtime; a start of 0 or less counts as never
        // started and reports 0.
        report(ACTION_STOP, msg, start > 0 ? SystemClock.elapsedRealtime() - start : 0);
    }

    private static void report(int action, String msg, long duration) {
        ShowServer server = HomeHelper.getLastSelectedServer();
        ServerConnectInfo info = new ServerConnectInfo();
        if (server != null) {
            info.server = server.host;
            // Free servers are reported with type 0.
            info.serverType = server.isVip ? ConnectionManager.SERVER_TYPE_VIP : 0;
            info.serverRegion = server.name;
            info.serverPort = server.port;
            info.serverPing = String.valueOf(server.ping);
        }
        info.connectAction = action;
        // Milliseconds are cut down to whole seconds first; for example, 3725400 ms becomes 3725
        // s, which is "01:02:05".
        info.connectDuration = TimeFormatter.format(duration / 1000);
        info.errorMsg = msg;
        ApiClient.post("/report/connect", info, BaseResponse.class, null);
    }
}
