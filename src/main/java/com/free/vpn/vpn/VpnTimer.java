package com.free.vpn.vpn;

import android.os.SystemClock;

/**
 * Start time of the running connection, kept across view rebuilds, and the length of the last one.
 */
public class VpnTimer {
    private static long startTime;
    private static long lastDuration;

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    /**
     * Ends the count; a running one becomes the last connection's duration.
     */
    public static void reset() {
        if (startTime > 0) {
            lastDuration = SystemClock.elapsedRealtime() - startTime;
        }
        startTime = 0;
    }

    public static long getLastDuration() {
        return lastDuration;
    }
}
