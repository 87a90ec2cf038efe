/*
 * A one-method listener through which notifiers and monitors deliver a result.
 */
package com.free.vpn.core.callback;

public interface LiveCallback<T> {
    void onResult(T result);
}
