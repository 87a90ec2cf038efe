/*
 * Receives an API answer; ApiClient always calls it on MainHandler.
 */
package com.free.vpn.core.callback;

public interface ResponseCallback<T> {
    void onResponse(ApiResponse<T> response);
}
