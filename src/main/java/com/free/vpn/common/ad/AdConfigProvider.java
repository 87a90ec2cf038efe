/*
 * Each list getter returns a list owned by this instance, so a caller that keeps the returned list
 * sees it cleared and refilled by the next call to the same getter. The three AdConfigItem lists
 * are built in code, and each item takes a string id, a platform number, a number and a unit
 * string. The scene config list is parsed with Gson from embedded JSON, and the push list from a
 * string.
 */
package com.free.vpn.common.ad;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoAdxConfigBean;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoAdxPushBean;

import adsdk.internal.core.config.bean.AdConfigItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Supplies hard-coded ad configuration lists. The list getters refill instance fields rather than
 * build new lists.
 */
public class AdConfigProvider {

    /**
     * These lists belong to the instance, so two providers never share lists.
     */
    private ArrayList<AdConfigItem> interstitialAds = new ArrayList<>();
    private ArrayList<AdConfigItem> nativeAds = new ArrayList<>();
    private ArrayList<AdConfigItem> videoAds = new ArrayList<>();
    private ArrayList<YoAdxPushBean> pushBeans = new ArrayList<>();
    private ArrayList<YoAdxConfigBean> configBeans = new ArrayList<>();

    /**
     * Each call refills the same list with three entries, so a second call also returns three.
     */
    public ArrayList<AdConfigItem> getInterstitialAds() {
        interstitialAds.clear();
        // The first two entries share platform 100001 and the unit string, and differ only in
        // their id and third argument (2 and 4).
        interstitialAds.add(new AdConfigItem("cot_adb_i_h", 100001, 2,"YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        interstitialAds.add(new AdConfigItem("cot_adb_i_d", 100001, 4,"YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        interstitialAds.add(new AdConfigItem("cot_ydx_i", 100005, 5,"1001"));
        return interstitialAds;
    }

    /**
     * Each call refills the same list with two entries, so repeated calls add no duplicates.
     */
    public ArrayList<AdConfigItem> getNativeAds() {
        nativeAds.clear();
        nativeAds.add(new AdConfigItem("nat_yoadx_n",400001,1,"nat_yoadx_f"));
        nativeAds.add(new AdConfigItem("nat_ad_n",400002,2,"YOUR_ADMOB_NATIVE_UNIT_ID"));
        return nativeAds;
    }

    /**
     * Like the other list getters, repeated calls refill the same two entries.
     */
    public ArrayList<AdConfigItem> getVideoAds() {
        videoAds.clear();
        // Both video entries use platform 300001 and the same unit string, and differ in id and
        // third argument (1 and 3).
        videoAds.add(new AdConfigItem("VIDEO_ADMOB_ID",300001,1,"YOUR_ADMOB_VIDEO_UNIT_ID"));
        videoAds.add(new AdConfigItem("VIDEO_ADMOB_ID_D",300001,3,"YOUR_ADMOB_VIDEO_UNIT_ID"));
        return videoAds;
    }

    public ArrayList<YoAdxConfigBean> getConfigBeans() {
        // The TypeToken keeps the generic ArrayList element type, which a plain class literal
        // loses to erasure, so Gson builds beans rather than maps.
        Type listType = new TypeToken<ArrayList<YoAdxConfigBean>>() {}.getType();
        // Holds two platform entries, 100005 and 400001, each with five scene configs. Gson fills
        // bean fields whose names match the keys and ignores the rest.
        String strJson = "[{\"platformId\":100005,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":3},{\"adId\":\"surf_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]},{\"platformId\":400001,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":3},{\"adId\":\"surf_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]}]";
        // Unlike the other getters, this replaces the field with a new list on each call, so a
        // list returned earlier is not changed by a later call.
        configBeans = new Gson().fromJson(strJson, listType);
        return configBeans;
    }

    /**
     * Each call appends one parsed bean to the shared list. The JSON is empty, which parses to no
     * bean, so nothing is appended.
     */
    public ArrayList<YoAdxPushBean> getPushBeans() {
        String strJson = "";
        // This token is for a single bean, not a list.
        Type listType = new TypeToken<YoAdxPushBean>() {}.getType();
        YoAdxPushBean bean =  new Gson().fromJson(strJson, listType);
        if (bean != null) {
            pushBeans.add(bean);
        }
        return pushBeans;
    }
}
