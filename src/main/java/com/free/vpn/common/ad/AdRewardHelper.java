/*
 * Drives rewarded video ads through the AdRewardManager singleton and reports the outcome through
 * AdRewardCallback. showRewardVideo first checks the shared last-show time. If no ad is ready it
 * starts a load instead of showing. Otherwise it marks the show start with the tracker and wraps
 * the caller's listener. The wrapper reports a reward as soon as it is granted, and on close it
 * reports a no-reward result only while the rewarded flag is false. The flag and the request and
 * reward times are statics shared by all callers.
 */
package com.free.vpn.common.ad;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yoadx.yoadx.listener.AdLoadStateListener;
import com.yoadx.yoadx.listener.IAdVideoShowListener;

public class AdRewardHelper extends AdBaseHelper {

    private static boolean rewarded = false;

    private static long lastRequestTime = 0, lastRewardTime = 0;

    /**
     * True once at least 3,000 ms have passed since any helper's last show. Unlike the load
     * throttles, exactly 3,000 ms passes.
     */
    private static boolean isIntervalPassed() {
        return System.currentTimeMillis() - lastAdTime >= REQUEST_INTERVAL;
    }

    public static boolean isRewardAvailable(Activity context) {
        return AdRewardManager.getInstance().isAdAvailable(context);
    }

    /**
     * Returns an empty string rather than null when no ad is ready.
     */
    public static String getRewardStatus(Activity activity) {
        return isRewardAvailable(activity) ? "available" : "";
    }

    /**
     * This is not gated by the global ad switch. lastRequestTime is also the request time that is
     * later passed to the reward callback.
     */
    public static void loadReward(Activity context) {
        if (System.currentTimeMillis() - lastRequestTime <= REQUEST_INTERVAL) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        AdRewardManager.getInstance().loadAd(context);
    }

    public static void addRewardListener(@NonNull AdLoadStateListener listener) {
        AdRewardManager.getInstance().addLoadListener(listener);
    }

    public static void removeRewardListener(@NonNull AdLoadStateListener listener) {
        AdRewardManager.getInstance().removeLoadListener(listener);
    }

    /**
     * Overload with a listener that ignores every event, for callers that only need the callback.
     */
    public static void showRewardVideo(AppCompatActivity activity, AdRewardCallback requestCallback) {
        showRewardVideo(activity, requestCallback, new IAdVideoShowListener() {
            @Override
            public void onAdClose(String platformName, String adId) {

            }

            @Override
            public void onAdClick(String platformName, String adId, int errorCode) {

            }

            @Override
            public void onAdShow(String platformName, String adId) {

            }

            @Override
            public void onAdRewarded(String platformName, String adId) {

            }

            @Override
            public void onVideoStart(String platformName, String adId) {

            }
        });
    }

    /**
     * 调用本方法播放 reward.
     */
    public static void showRewardVideo(@NonNull final AppCompatActivity activity, final AdRewardCallback callback,
                                       @NonNull final IAdVideoShowListener listener) {
        // When throttled, nothing happens and the callback is never called.
        if (!isIntervalPassed()) return;
        if (!isRewardAvailable(activity)) {
            // With no ad ready, this call only starts a load, and the callback is not called. The
            // caller must call again later to show an ad.
            loadReward(activity);
            return;
        }
        // Stamping the show time here throttles every helper for 3 s, even if the manager then
        // finds no ad to show.
        lastAdTime = System.currentTimeMillis();
        lastRewardTime = 0;
        // Start is reported before showing. Finish is reported on reward and again on close, so a
        // rewarded show reports finish twice.
        onAdStarted(activity.getApplicationContext());
        AdRewardManager.getInstance().showAd(activity, new IAdVideoShowListener() {
            @Override
            public void onAdClose(String platformName, String adId) {
                listener.onAdClose(platformName, adId);
                onAdFinished(activity.getApplicationContext());
                // A granted reward has already been reported
                if (rewarded) {
                    return;
                }
                if (callback != null)
                    callback.onRewardResult(false, lastRequestTime, lastRewardTime, activity);
            }

            @Override
            public void onAdClick(String platformName, String adId, int errorCode) {

            }

            @Override
            public void onAdShow(String platformName, String adId) {
                listener.onAdShow(platformName, adId);
            }

            @Override
            public void onVideoStart(String platformName, String adId) {
                // Restamps the shared time when playback begins, so the 3 s throttle runs from
                // video start. It also clears the flag for this show.
                lastAdTime = System.currentTimeMillis();
                rewarded = false;
                listener.onVideoStart(platformName, adId);
            }

            @Override
            public void onAdRewarded(String platformName, String adId) {
                listener.onAdRewarded(platformName, adId);
                // With lastRequestTime at 10,000 and the reward at 40,000 ms, the callback gets
                // (true, 10000, 40000, activity).
                lastRewardTime = System.currentTimeMillis();
                rewarded = true;
                onAdFinished(activity.getApplicationContext());
                if (callback != null)
                    callback.onRewardResult(rewarded, lastRequestTime, lastRewardTime, activity);
            }
        });
    }
}
