package com.free.vpn.core.stats.report;

import android.content.Context;

import com.free.vpn.core.api.ApiClient;
import com.free.vpn.core.api.BaseResponse;
import com.free.vpn.core.api.report.usage.TrafficReport;
import com.free.vpn.core.config.TimeProvider;
import com.free.vpn.infra.time.ElapsedClock;
import com.free.vpn.vpn.VpnTimer;

/**
 * Reports the use of the running connection, with the index of the notification text that led
 * here (-1 for none).
 */
public class StatsReporter2 {
    public static int contentTxtIndex = -1;

    public static void report(Context context) {
        TrafficReport report = new TrafficReport();
        long now = TimeProvider.getInstance().now();
        long start = VpnTimer.getStartTime();
        report.startTime = start > 0 ? now - (ElapsedClock.elapsedRealtime() - start) : now;
        report.endTime = now;
        report.createTime = now;
        report.platform = "android";
        ApiClient.post("/report/usage?content_txt_index=" + contentTxtIndex, report, BaseResponse.class, null);
    }
}
