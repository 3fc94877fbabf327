/*
 * Delivers SDK results to Unity. Each method passes its message string to a method of the Unity
 * GameObject Singleton_GGSDKCnMgr through unity3dSendMessage. The method-name strings are the
 * contract with the C# side: if a name changes on either side, that event no longer arrives.
 */
package com.gg.touhoulw;

import com.unity3d.player.UnityPlayer;

public class SDKCallBack {

    /**
     * UnitySendMessage takes a GameObject name, a method name and one string argument, so every
     * payload, whether JSON or empty, travels as text.
     */
    public static void unity3dSendMessage(String function, String message) {
        UnityPlayer.UnitySendMessage("Singleton_GGSDKCnMgr", function, message);
    }

    /**
     * SDK初始化失败
     */
    public static void onInitFailed(String message) {
        unity3dSendMessage("InitFailedCallback", message);
    }

    /**
     * SDK初始化成功
     */
    public static void onInitSuccess(String message){
        unity3dSendMessage("InitSuccessCallback", message);
    }

    /**
     * 登录成功回调
     */
    public static void onLoginSuccess(String message) {
        unity3dSendMessage("LoginSuccessCallback", message);
    }

    /**
     * 登录失败回调
     */
    public static void onLoginFailed(String message) {
        unity3dSendMessage("LoginFailedCallback", message);
    }

    /**
     * 注销成功
     */
    public static void onLogoutSuccess(String message) {
        unity3dSendMessage("LogoutSuccessCallback", message);
    }

    /**
     * 注销失败
     */
    public static void onLogoutFailed(String message) {
        unity3dSendMessage("LogoutFailedCallback", message);
    }

    /**
     * 账号注销
     */
    public static void onLogoffSuccess(String message) {
        unity3dSendMessage("OnLogoffSuccess", message);
    }

    /**
     * 账号注销失败
     */
    public static void onLogoffFailed(String message) {
        unity3dSendMessage("OnLogoffFailed", message);
    }

    public static void onGetUser(String message) {
        unity3dSendMessage("GetUserCallback", message);
    }

    public static void onGameFinish(String message) {
        unity3dSendMessage("GameFinishCallback", message);
    }

    public static void onBindSuccess(String message) {
        unity3dSendMessage("BindSuccessCallback", message);
    }

    public static void onSwitchAccountSuccess(String message) {
        unity3dSendMessage("SwitchAccountSuccessCallback", message);
    }

    /**
     * LWMainActivity sends account-switch failures through this method.
     */
    public static void onSettingFailed(String message) {
        unity3dSendMessage("SettingFailedCallback", message);
    }

    public static void onQuitSuccess(String message) {
        unity3dSendMessage("OnQuitCallback", message);
    }

    public static void onPaySuccess(String message) {
        unity3dSendMessage("PaySuccessCallback", message);
    }

    public static void onPayFailed(String message) {
        unity3dSendMessage("PayFailedCallback", message);
    }

    public static void onPlayDisable(String message) {
        // This uses the same Unity method as onGameFinish, so Unity handles a play-disabled event
        // and a game finish in one place.
        unity3dSendMessage("GameFinishCallback", message);
    }

    public static void getOAIDSuccess(String message) {
        // The C# method must carry exactly this name, including case; unlike most names here, it
        // has no Callback suffix.
        unity3dSendMessage("GetOAIDSuccess", message);
    }

    public static void getOAIDFailed(String message) {
        unity3dSendMessage("GetOAIDFailed", message);
    }

}
