/*
 * Keeps a weak set of registered banner views and loads or hides all of them together. addBanner
 * registers each view once. loadAllBanners either hides every banner when ads are off or, at most
 * once per request interval, sends each banner a fresh request and makes it visible. The load time
 * is one static shared by all banners, so a single call throttles the whole set.
 */
package com.free.vpn.common.ad;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdBannerHelper extends AdBaseHelper {

    private static long lastLoadTime = 0;

    // Held weakly, so the banners of destroyed screens, and their activities, can be let go.
    private static Set<AdView> adViews = Collections.newSetFromMap(new WeakHashMap<AdView, Boolean>());

    public static void addBanner(AdView adView) {
        if (adViews == null) {
            adViews = Collections.newSetFromMap(new WeakHashMap<AdView, Boolean>());
        }
        if (adViews.contains(adView)) return;
        adViews.add(adView);
    }

    public static void loadAllBanners() {
        if (adViews == null || adViews.size() == 0) return;
        // The loops work on a snapshot copy rather than on the weak set itself.
        List<AdView> cacheList = new CopyOnWriteArrayList<>(adViews);
        if (!adEnabled) {
            for (AdView adView : cacheList) {
                adView.setVisibility(View.GONE);
            }
            return;
        }
        // A call 2,500 ms after the last load returns without loading, and one at 3,001 ms loads.
        // Exactly 3,000 ms is still throttled because the check uses <=.
        if (System.currentTimeMillis() - lastLoadTime <= REQUEST_INTERVAL) {
            return;
        }
        lastLoadTime = System.currentTimeMillis();
        for (AdView adView : cacheList) {
            adView.loadAd(new AdRequest.Builder().build());
            adView.setVisibility(View.VISIBLE);
        }
    }

}
