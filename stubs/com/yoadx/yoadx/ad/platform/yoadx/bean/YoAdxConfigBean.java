// Stand-in for the ad SDK: house-ad config of one platform, filled by Gson.
package com.yoadx.yoadx.ad.platform.yoadx.bean;

import java.util.List;

public class YoAdxConfigBean {

    private int platformId;
    private int showType;
    private List<SceneConfig> sceneConfigs;

    public static class SceneConfig {

        private String adId;
        private int clickCountMax;
        private String endDay;
        private int showCountMax;
        private double showDelayMin;
        private String startDay;
        private int weight;
    }
}
