/*
 * Debug logging that stays silent until setLogEnabled(true); the switch is one static flag shared
 * by every caller.
 */
package com.free.vpn.base.util;

import android.util.Log;

public class LogUtils {
    private static boolean enabled;

    public static void setLogEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
