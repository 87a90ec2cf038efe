// Stand-in for the ad SDK: a loaded ad, usable until shown.
package adsdk.internal.core.ad.base;

import android.content.Context;

import com.yoadx.yoadx.listener.IAdShowListener;
import com.yoadx.yoadx.listener.IAdVideoShowListener;

import adsdk.internal.core.config.bean.AdConfigItem;

public class AdItem {

    private final String platformName;
    private final String adId;
    private boolean shown;

    public AdItem(AdConfigItem config) {
        platformName = config.getName();
        adId = config.getUnitId();
    }

    public boolean isAvailable(Context context) {
        return !shown;
    }

    /**
     * Shows at once: show, then video start and reward for a video listener, then close.
     */
    public void show(Context context, IAdShowListener listener) {
        shown = true;
        listener.onAdShow(platformName, adId);
        if (listener instanceof IAdVideoShowListener) {
            ((IAdVideoShowListener) listener).onVideoStart(platformName, adId);
            ((IAdVideoShowListener) listener).onAdRewarded(platformName, adId);
        }
        listener.onAdClose(platformName, adId);
    }
}
