// Stand-in for the ad SDK: told when an ad starts and finishes showing; it keeps no record of it.
package adsdk.internal.core.util;

import android.content.Context;

public class AdDisplayTracker {

    public static void onAdStarted(Context context) {
    }

    public static void onAdFinished(Context context) {
    }
}
