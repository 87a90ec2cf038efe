package com.free.vpn.common.ad;

import android.view.View;

public class RewardViewStatus {

    /**
     * Shows one pane, hides the others: 1 loading, 2 ready, 3 retry.
     */
    public static void setStatus(View ready, View retry, View loading, int status) {
        loading.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        ready.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        retry.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }
}
