/*
 * Short toasts on the context that UtilInit keeps, so UtilInit.init must have run before either
 * method.
 */
package com.free.vpn.base.util;

import android.widget.Toast;

public class ToastUtils {

    public static void show(int resId) {
        show(UtilInit.context.getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(UtilInit.context, text, Toast.LENGTH_SHORT).show();
    }
}
