/*
 * Singleton rewarded-video manager that extends the inherited video manager to drop stale ads and
 * to reload after each show. isAdAvailable walks the inherited ad list, removing entries that are
 * no longer available, until it finds one that is. showAd asks the base class for an available ad
 * and consumes it. It then shows the ad with a wrapper that forwards events to the caller and
 * starts a new load when the ad closes. Reward and video-start events reach the caller only if its
 * listener is a video listener.
 */
package com.free.vpn.common.ad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yoadx.yoadx.ad.manager.VideoEncourageManager;
import com.yoadx.yoadx.listener.IAdShowListener;
import com.yoadx.yoadx.listener.IAdVideoShowListener;

import adsdk.internal.core.ad.base.AdItem;

import java.util.Iterator;

public class AdRewardManager extends VideoEncourageManager {

    private static AdRewardManager instance;

    private AdRewardManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The private
     * constructor makes this the only way to get one.
     */
    public static synchronized AdRewardManager getInstance() {
        if (instance == null) {
            instance = new AdRewardManager();
        }
        return instance;
    }

    @Override
    public boolean isAdAvailable(@NonNull Context context) {
        // adList is inherited, and a null or empty list means no ad without ever touching the
        // context.
        if (adList == null || adList.size() == 0) {
            return false;
        }
        // Drops cached ads that are no longer usable
        Iterator<AdItem> iterator = adList.iterator();
        while (iterator.hasNext()) {
            AdItem adBean = iterator.next();
            // Stops at the first usable ad, so entries after it are not checked. For example,
            // [stale, ok, stale] loses only the first entry.
            if (adBean.isAvailable(context)) {
                return true;
            } else {
                iterator.remove();
            }
        }
        return false;
    }


    @Override
    public void showAd(@NonNull final Context context, final IAdShowListener listener) {
        // When no ad is available, nothing is shown and the listener gets no event at all.
        AdItem adBean = getAvailableAd(context);
        if (null != adBean) {
            consumeAd(adBean);
            adBean.show(context, new IAdVideoShowListener() {
                @Override
                public void onAdShow(String platformName, String adId) {
                    if (listener != null)
                        listener.onAdShow(platformName, adId);
                }

                @Override
                public void onAdClose(String platformName, String adId) {
                    if (listener != null)
                        listener.onAdClose(platformName, adId);
                    // The reload runs after the caller has been told of the close, and it uses the
                    // context the show was given.
                    AdRewardManager.this.loadAd(context);
                }

                @Override
                public void onAdClick(String platformName, String adId, int errorCode) {
                    if (listener != null)
                        listener.onAdClick(platformName, adId, errorCode);
                }

                @Override
                public void onAdRewarded(String platformName, String adId) {
                    // A plain show listener gets only show, close and click events, and the
                    // instanceof check keeps the cast from failing.
                    if (listener instanceof IAdVideoShowListener) {
                        ((IAdVideoShowListener) listener).onAdRewarded(platformName, adId);
                    }
                }

                @Override
                public void onVideoStart(String platformName, String adId) {
                    if (listener instanceof IAdVideoShowListener) {
                        ((IAdVideoShowListener) listener).onVideoStart(platformName, adId);
                    }
                }
            });
        }
    }

}
