package com.free.vpn.core.callback;

/**
 * A server answer: code 0 is success, -17 a failed call.
 */
public interface ApiResponse<T> {
    int getCode();

    T getData();

    boolean isSuccess();
}
