// Stand-in for the ad SDK: interstitial ads.
package com.yoadx.yoadx.ad.manager;

public class InterstitialAdManager extends BaseAdManager {

    private static final InterstitialAdManager instance = new InterstitialAdManager();

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }
}
