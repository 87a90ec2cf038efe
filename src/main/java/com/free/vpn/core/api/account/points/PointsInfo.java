/*
 * Holds a points cost and a remaining time, both ints, which Gson fills from the cost_point and
 * remain_time JSON keys.
 */
package com.free.vpn.core.api.account.points;

import com.google.gson.annotations.SerializedName;

public class PointsInfo {
    @SerializedName("cost_point")
    public int costPoint;
    @SerializedName("remain_time")
    public int remainTime;
}
