/*
 * Builds a single AdConfigProvider and passes the interstitial, native and reward-video managers
 * each their own list from it, then stores the provider's config beans in a static field. Every
 * call to init builds a new provider and hands its lists to the managers again.
 */
package com.free.vpn.common.ad;

import android.app.Application;

import com.yoadx.yoadx.ad.manager.InterstitialAdManager;
import com.yoadx.yoadx.ad.manager.NativeAdManager;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoAdxConfigBean;

import java.util.List;

/**
 * Sets the ad SDK up for the app.
 */
public class AdManager {

    private static List<YoAdxConfigBean> configBeans;

    private static String unitId;

    public static void init(Application application) {
        AdConfigProvider provider = new AdConfigProvider();
        InterstitialAdManager.getInstance().init(application, provider.getInterstitialAds());
        NativeAdManager.getInstance().init(application, provider.getNativeAds());
        AdRewardManager.getInstance().init(application, provider.getVideoAds());
        configBeans = provider.getConfigBeans();
    }

    /**
     * Banner unit id; may be empty.
     */
    public static void setUnitId(String id) {
        unitId = id;
    }
}
