// Stand-in for the ad SDK: load results of an ad manager.
package com.yoadx.yoadx.listener;

import android.content.Context;

import adsdk.internal.core.ad.base.AdItem;

public interface AdLoadListener {

    void onLoaded(Context context, AdItem adItem, String sceneId, int level);

    void onLoadFailed();
}
