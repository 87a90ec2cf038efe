// Stand-in for the ad SDK: events of an ad being shown.
package com.yoadx.yoadx.listener;

public interface IAdShowListener {

    void onAdShow(String platformName, String adId);

    void onAdClose(String platformName, String adId);

    void onAdClick(String platformName, String adId, int errorCode);
}
