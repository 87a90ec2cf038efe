// Stand-in for the ad SDK: one configured ad unit.
package adsdk.internal.core.config.bean;

public class AdConfigItem {

    private final String name;
    private final int level;
    private final String unitId;

    public AdConfigItem(String name, int platformId, int level, String unitId) {
        this.name = name;
        this.level = level;
        this.unitId = unitId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getUnitId() {
        return unitId;
    }
}
