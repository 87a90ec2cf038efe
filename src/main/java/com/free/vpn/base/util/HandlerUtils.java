/*
 * Posts a task after a delay to the handler that MainHandler shares.
 */
package com.free.vpn.base.util;

import tools.os.thread.main.MainHandler;

public class HandlerUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainHandler.getHandler().postDelayed(runnable, delayMillis);
    }
}
