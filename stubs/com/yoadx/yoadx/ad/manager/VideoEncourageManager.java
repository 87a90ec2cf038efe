// Stand-in for the ad SDK: reward-video ads.
package com.yoadx.yoadx.ad.manager;

public class VideoEncourageManager extends BaseAdManager {
}
