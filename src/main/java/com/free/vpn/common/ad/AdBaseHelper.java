/*
 * Shared base for the ad helpers. It holds the fixed 3 s throttle intervals, the global ad switch,
 * and the last-show time that each showing helper updates, so one show throttles the rest. Its two
 * methods forward start and finish events to the display tracker.
 */
package com.free.vpn.common.ad;

import android.content.Context;

import adsdk.internal.core.util.AdDisplayTracker;

public class AdBaseHelper {

    public static final long REQUEST_INTERVAL = 3 * 1000;

    public static final long SHOW_INTERVAL = 3 * 1000;

    public static long lastAdTime = 0;

    public static boolean adEnabled = true;

    public static void onAdFinished(Context context) {
        AdDisplayTracker.onAdFinished(context);
    }

    public static void onAdStarted(Context context) {
        AdDisplayTracker.onAdStarted(context);
    }
}
