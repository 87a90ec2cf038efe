// Stand-in for the ad SDK: house-ad config of one platform, made by Gson; nothing reads its
// fields, so it has none.
package com.yoadx.yoadx.ad.platform.yoadx.bean;

public class YoAdxConfigBean {
}
