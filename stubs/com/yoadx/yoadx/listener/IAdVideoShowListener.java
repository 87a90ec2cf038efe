// Stand-in for the ad SDK: show events of a reward video.
package com.yoadx.yoadx.listener;

public interface IAdVideoShowListener extends IAdShowListener {

    void onAdRewarded(String platformName, String adId);

    void onVideoStart(String platformName, String adId);
}
