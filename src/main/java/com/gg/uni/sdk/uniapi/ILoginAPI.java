/*
 * Declares the login entry point, taking an activity and a login configuration.
 */
package com.gg.uni.sdk.uniapi;

import android.app.Activity;

import com.gg.uni.sdk.GGUniLoginConfig;

public interface ILoginAPI {
    /**
     * 登录
     */
    void login(Activity activity, GGUniLoginConfig loginconfig);
}
