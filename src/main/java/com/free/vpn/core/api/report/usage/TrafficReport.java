/*
 * Holds a start, end and creation time as longs, plus a platform string, under the short JSON keys
 * st, et, ct and plat. It also carries the fields inherited from BaseResponse.
 */
package com.free.vpn.core.api.report.usage;

import com.free.vpn.core.api.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class TrafficReport extends BaseResponse {
    @SerializedName("st")
    public long startTime;
    @SerializedName("et")
    public long endTime;
    @SerializedName("ct")
    public long createTime;
    @SerializedName("plat")
    public String platform;
}
