/*
 * Hours do not wrap at 24, so 90000 seconds gives "25:00:00".
 */
package com.free.vpn.common.tool;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Seconds as "HH:mm:ss"; 65 gives "00:01:05".
     */
    public static String format(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
