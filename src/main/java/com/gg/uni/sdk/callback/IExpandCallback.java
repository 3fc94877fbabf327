/*
 * Success and failure callbacks for extension calls, each carrying any number of result values.
 */
package com.gg.uni.sdk.callback;

public interface IExpandCallback {

    /**
     * 拓展接口成功
     */
    void onSuccess(Object... result);

    /**
     * 拓展接口失败
     */
    void onFailed(int errorCode, String msg, Object... result);
}
