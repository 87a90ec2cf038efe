/*
 * Pairs the response code held by BaseResponse with a typed payload that Gson fills from the data
 * field.
 */
package com.free.vpn.feature.data;

import com.free.vpn.core.api.BaseResponse;
import com.free.vpn.core.callback.ApiResponse;
import com.google.gson.annotations.SerializedName;

/**
 * A server answer with its data.
 */
public class Resource<T> extends BaseResponse implements ApiResponse<T> {
    @SerializedName("data")
    private T data;

    public Resource(int code, T data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        // Only code 0 counts as success; data can still be null either way.
        return code == 0;
    }
}
