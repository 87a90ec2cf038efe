package com.free.vpn.infra.time;

import android.os.SystemClock;

/**
 * Milliseconds since boot, the base of the app's timers and countdowns.
 */
public class ElapsedClock {

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
