/*
 * Shows native ads in a caller's container, throttled by the shared last-show time, and loads them
 * through the native manager singleton under a separate load throttle. If an ad is ready,
 * showNativeAd displays it, makes the container and its parent visible on the show event, and
 * tells the caller. If none is ready, it registers a load listener that removes itself and calls
 * showNativeAd again once an ad becomes available. loadNativeAd only starts a load, and a pending
 * show waits for that load or any other load to finish.
 */
package com.free.vpn.common.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yoadx.yoadx.ad.manager.NativeAdManager;
import com.yoadx.yoadx.listener.AdLoadStateListener;
import com.yoadx.yoadx.listener.IAdShowListener;

import adsdk.internal.core.ad.base.AdItem;

public class AdNativeHelper extends AdBaseHelper {

    private static long lastNativeLoadTime = 0;

    public static void showNativeAd(@NonNull final Context context, final ViewGroup container,
                                    final NativeAdListener listener) {
        if (!adEnabled) return;
        // A null container returns before any throttle time is touched.
        if (container == null) return;
        if (System.currentTimeMillis() - lastAdTime < SHOW_INTERVAL) {
            return;
        }
        // The throttle check comes before the availability check, so a throttled call neither
        // shows an ad nor leaves a listener waiting.
        if (NativeAdManager.getInstance().isAdAvailable(context)) {
            // Only a show sets the time, so the retry after a load is not throttled by its own call.
            lastAdTime = System.currentTimeMillis();
            NativeAdManager.getInstance().showAd(context, container, new IAdShowListener() {
                @Override
                public void onAdShow(String platform, String adId) {
                    // Precondition: the container must be attached to a View parent when the ad
                    // shows, because that parent is cast and made visible too.
                    container.setVisibility(View.VISIBLE);
                    ((View) container.getParent()).setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onAdClose(String platformName, String adId) {

                }

                @Override
                public void onAdClick(String platformName, String adId, int errorCode) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        } else {
            // Show the ad as soon as one has been loaded
            NativeAdManager.getInstance().addLoadListener(new AdLoadStateListener() {
                @Override
                public void onLoaded(Context adContext, AdItem adBean, String from, int level) {
                    // Another ad may have been used in the meantime, so availability is checked
                    // again. If no ad is available, the listener stays registered for the next
                    // load.
                    if (NativeAdManager.getInstance().isAdAvailable(adContext)) {
                        NativeAdManager.getInstance().removeLoadListener(this);
                        // The retry passes the throttle again; a show by another helper within
                        // the last 3 s still holds it back.
                        showNativeAd(adContext, container, listener);
                    }
                }

                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onLoadStart() {
                }

            });
        }
    }

    public static void loadNativeAd(Context context) {
        if (!adEnabled) return;
        // Uses its own last-load time, so native loads are never held back by shows or by other
        // helpers' loads.
        if (System.currentTimeMillis() - lastNativeLoadTime <= SHOW_INTERVAL) {
            return;
        }
        lastNativeLoadTime = System.currentTimeMillis();
        NativeAdManager.getInstance().loadAd(context);
    }

    /**
     * Callback for the caller: onShow fires after the ad's show event and onClick on each click.
     * Closes are not reported.
     */
    public interface NativeAdListener {

        void onShow();

        void onClick();
    }
}
