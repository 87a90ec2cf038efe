package com.free.vpn.core.api;

import com.google.gson.annotations.SerializedName;

/**
 * Code and message that every server answer carries.
 */
public class BaseResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
}
