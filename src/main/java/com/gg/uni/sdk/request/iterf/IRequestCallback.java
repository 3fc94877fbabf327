/*
 * Generic result sink: onSuccess carries the typed data, onFailed an error code and message.
 */
package com.gg.uni.sdk.request.iterf;

public interface IRequestCallback<T> {
    void onSuccess(T data);
    void onFailed(int code, String errMsg);
}
