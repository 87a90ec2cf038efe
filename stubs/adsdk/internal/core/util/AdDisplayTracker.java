// Stand-in for the ad SDK: tracks whether an ad is on screen.
package adsdk.internal.core.util;

import android.content.Context;

public class AdDisplayTracker {

    private static boolean adShowing;

    public static void onAdStarted(Context context) {
        adShowing = true;
    }

    public static void onAdFinished(Context context) {
        adShowing = false;
    }
}
