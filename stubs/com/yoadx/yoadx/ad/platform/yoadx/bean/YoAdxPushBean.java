// Stand-in for the ad SDK: house-ad push config, filled by Gson.
package com.yoadx.yoadx.ad.platform.yoadx.bean;

public class YoAdxPushBean {
}
