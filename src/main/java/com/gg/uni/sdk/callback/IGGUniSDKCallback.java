package com.gg.uni.sdk.callback;

import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.bean.User;

/**
 * Logout and logoff each have their own success and failure pair, as do quit and account switch.
 * onPlayDisable has no failure counterpart and no arguments.
 */
public interface IGGUniSDKCallback {

    /**
     * SDK初始化成功回调
     */
    void onInitSuccess();

    /**
     * SDK初始化失败回调
     *
     * @param errorCode 错误码
     */
    void onInitFailed(int errorCode, String msg);

    /**
     * 登录成功回调
     * @param user 登陆信息
     */
    void onLoginSuccess(User user);

    /**
     * 登录失败回调
     *
     * @param errorCode 错误码
     */
    void onLoginFailed(int errorCode, String msg);

    /**
     * 登出成功回调
     */
    void onLogoutSuccess();

    /**
     * 登出失败回调
     *
     * @param errorCode 错误码
     */
    void onLogoutFailed(int errorCode, String msg);

    /**
     * 注销成功回调
     */
    void onLogoffSuccess();

    /**
     * 注销失败回调
     *
     * @param errorCode 错误码
     */
    void onLogoffFailed(int errorCode, String msg);

    /**
     * 退出成功回调
     */
    void onQuitSuccess();

    /**
     * 退出失败回调
     *
     * @param errorCode 错误码
     */
    void onQuitFailed(int errorCode, String msg);

    /**
     *  切换账号回调
     */
    void onSwitchAccountSuccess(User user);

    /**
     *  切换账号回调
     */
    void onSwitchAccountFailed(int errorCode, String msg);

    /**
     * 支付成功回调
     *
     * @param paymentInfo 商品相关参数
     */
    void onPaySuccess(PaymentInfo paymentInfo);

    /**
     * 支付失败回调
     *
     * @param errorCode 错误码
     * @param msg 支付失败返回消息
     */
    void onPayFailed(int errorCode, String msg);

    /**
     * 当前用户不可继续游戏时回调
     */
    void onPlayDisable();


}
