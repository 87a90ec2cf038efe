// Stand-in for the ad SDK: shared cache and load logic of the ad managers.
package com.yoadx.yoadx.ad.manager;

import android.content.Context;

import com.yoadx.yoadx.listener.AdLoadListener;
import com.yoadx.yoadx.listener.AdLoadStateListener;
import com.yoadx.yoadx.listener.IAdShowListener;

import adsdk.internal.core.ad.base.AdItem;
import adsdk.internal.core.config.bean.AdConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseAdManager {

    protected List<AdItem> adList = new ArrayList<>();

    private List<AdConfigItem> configs = new ArrayList<>();

    // Copy-on-write, so listeners may add or remove listeners while being notified.
    private final List<AdLoadListener> loadListeners = new CopyOnWriteArrayList<>();

    public void init(Context context, List<AdConfigItem> configs) {
        this.configs = configs;
    }

    /**
     * Loads one ad from the first configured item (or a default one) and reports it at once.
     */
    public void loadAd(Context context) {
        for (AdLoadListener listener : loadListeners) {
            if (listener instanceof AdLoadStateListener) {
                ((AdLoadStateListener) listener).onLoadStart();
            }
        }
        AdConfigItem config = configs.isEmpty() ? new AdConfigItem("default", 0, 0, "") : configs.get(0);
        AdItem ad = new AdItem(config);
        adList.add(ad);
        for (AdLoadListener listener : loadListeners) {
            listener.onLoaded(context, ad, config.getName(), config.getLevel());
        }
    }

    public boolean isAdAvailable(Context context) {
        return getAvailableAd(context) != null;
    }

    public AdItem getAvailableAd(Context context) {
        for (AdItem ad : adList) {
            if (ad.isAvailable(context)) return ad;
        }
        return null;
    }

    public void consumeAd(AdItem ad) {
        adList.remove(ad);
    }

    public void addLoadListener(AdLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removeLoadListener(AdLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void showAd(Context context, IAdShowListener listener) {
        AdItem ad = getAvailableAd(context);
        if (ad != null) {
            consumeAd(ad);
            ad.show(context, listener);
        }
    }
}
