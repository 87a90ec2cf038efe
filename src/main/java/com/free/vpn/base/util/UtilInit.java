package com.free.vpn.base.util;

import android.content.Context;

/**
 * Keeps the application context for the utilities.
 */
public class UtilInit {
    static Context context;

    public static void init(Context context) {
        UtilInit.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
