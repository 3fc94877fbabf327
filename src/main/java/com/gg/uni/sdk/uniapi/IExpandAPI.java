/*
 * Declares optional, channel-specific extension calls, each identified by a GGUniSDKMethodType.
 * Callers can ask whether a method is supported, then invoke it with no arguments, with varargs
 * parameters, or with parameters plus a result callback.
 */
package com.gg.uni.sdk.uniapi;

import android.app.Activity;

import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.callback.IExpandCallback;

public interface IExpandAPI {
    /**
     * 查询某个扩展接口是否被支持
     */
    boolean isMethodSupported(GGUniSDKMethodType methodType);

    /**
     * 没有参数，也没有回调的扩展接口
     */
    void executeMethod(Activity activity, GGUniSDKMethodType methodType);

    /**
     * 有参数，无回调的扩展接口
     */
    void executeMethodWithParams(Activity activity, GGUniSDKMethodType methodType, Object... params);

    /**
     * 有参数，也有回调的扩展接口
     */
    void executeMethodWithParamsCallback(Activity activity, GGUniSDKMethodType methodType, IExpandCallback callback, Object... params);
}
