/*
 * Starts activities from an Activity, either plain or for a result; the request code comes back in
 * that activity's onActivityResult.
 */
package com.free.vpn.base.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    public static void launch(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
