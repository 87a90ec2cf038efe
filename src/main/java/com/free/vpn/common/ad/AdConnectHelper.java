/*
 * Throttles interstitial ad calls and forwards them to the interstitial manager singleton. showAd
 * is gated by the global switch and by the shared last-show time. It wraps the caller's listener
 * so that show and close also notify the display tracker before the caller is told. loadAd is
 * gated by its own last-load time. Both gates compare against 3 s intervals from the base class.
 */
package com.free.vpn.common.ad;

import android.content.Context;

import com.yoadx.yoadx.ad.manager.InterstitialAdManager;
import com.yoadx.yoadx.listener.AdLoadListener;
import com.yoadx.yoadx.listener.IAdShowListener;

import adsdk.internal.core.ad.base.AdItem;

public class AdConnectHelper extends AdBaseHelper {

    private static long lastLoadTime = 0;

    public static void showAd(final Context context, String logTag, final IAdShowListener listener) {
        if (!adEnabled) return;
        // The last-show time is shared with the other helpers, so a native or reward show in the
        // last 3 s also blocks this call. It is set before the manager is called, so the call
        // counts even if no ad is ready.
        if (System.currentTimeMillis() - lastAdTime < REQUEST_INTERVAL) {
            return;
        }
        lastAdTime = System.currentTimeMillis();
        InterstitialAdManager.getInstance().showAd(context, new IAdShowListener() {
            @Override
            public void onAdClose(String platformName, String adId) {
                onAdFinished(context);
                if (listener != null) {
                    listener.onAdClose(platformName, adId);
                }
            }

            @Override
            public void onAdClick(String platformName, String adId, int errorCode) {
                if (listener != null) {
                    listener.onAdClick(platformName, adId, errorCode);
                }
            }

            @Override
            public void onAdShow(String platformName, String adId) {
                onAdStarted(context);
                if(listener != null){
                    listener.onAdShow(platformName, adId);
                }
            }
        });
    }

    public static boolean isAdReady(Context context) {
        return InterstitialAdManager.getInstance().isAdAvailable(context);
    }

    public static void loadAd(Context context) {
        if (!adEnabled) return;
        // Because the check uses <=, a call exactly 3,000 ms after the last load is still skipped.
        if (System.currentTimeMillis() - lastLoadTime <= SHOW_INTERVAL) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        InterstitialAdManager.getInstance().loadAd(context);
        InterstitialAdManager.getInstance().addLoadListener(new AdLoadListener(){

            @Override
            public void onLoaded(Context context, AdItem adBean, String sceneId, int level) {
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }
}
