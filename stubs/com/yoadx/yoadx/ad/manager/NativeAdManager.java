// Stand-in for the ad SDK: native ads, shown into a container.
package com.yoadx.yoadx.ad.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yoadx.yoadx.listener.IAdShowListener;

public class NativeAdManager extends BaseAdManager {

    private static final NativeAdManager instance = new NativeAdManager();

    private NativeAdManager() {
    }

    public static NativeAdManager getInstance() {
        return instance;
    }

    /**
     * Puts a placeholder view in the container and shows the ad, when one is available.
     */
    public void showAd(Context context, ViewGroup container, IAdShowListener listener) {
        if (isAdAvailable(context)) {
            container.addView(new View(context));
            showAd(context, listener);
        }
    }
}
