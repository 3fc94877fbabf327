/*
 * Declares what a channel implementation must offer. It covers a capability check keyed by
 * GGUniSDKMethodType, account and payment actions that each take the current Activity, and hooks
 * for Activity and Application lifecycle events. It also declares device and app identity queries
 * that return strings, and generic dispatch by method type with optional extra arguments and an
 * optional IExpandCallback. Observer registration and the trial-process setter mirror
 * ICallbackManager, so an implementation can pass them straight through.
 */
package com.gg.uni.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gg.uni.sdk.GGPaymentInfo;
import com.gg.uni.sdk.GGUniLoginConfig;
import com.gg.uni.sdk.GGUniSDKChannelType;
import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.gg.uni.sdk.callback.UniGameTrialProcess;

public interface IGGUniSDKApi {
    /**
     * Takes the same enum that executeMethod, executeMethodWithParams and
     * executeMethodWithParamsCallback dispatch on.
     */
    boolean isSupportMethod(GGUniSDKMethodType methodType);

    void init(Activity activity, Bundle extras);

    void login(Activity activity, GGUniLoginConfig loginConfig);

    void logout(Activity activity);

    void logoff(Activity activity);

    void switchAccount(Activity activity);

    void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

    void quit(Activity activity);

    void pay(Activity activity, GGPaymentInfo paymentInfo);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * The only lifecycle hook here that takes the Application instead of an Activity, so it can be
     * driven before any Activity exists.
     */
    void onApplicationCreate(Application application);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void executeMethod(Activity activity, GGUniSDKMethodType methodType);

    String getDeviceBrand(Context context);

    String getDeviceType(Context context);

    String getDeviceModel(Context context);

    String getSimSerialNumber(Context context);

    String getAndroidId(Context context);

    String getOsType(Context context);

    String getOsVersion(Context context);

    String getMemory(Context context);

    String getLanguage(Context context);

    String getGGSDKVersion(Context context);

    String getPackageName(Context context);

    String getAppId(Context context);

    String getGameId(Context context);

    String getImei(Context context);

    /**
     * Returns the value directly; the overload further down takes a callback instead.
     */
    String getOAID(Context context);

    String getMacAddress(Context context);

    /**
     * The params array may be empty when the caller passes no extra arguments.
     */
    void executeMethodWithParams(Activity activity, GGUniSDKMethodType methodType, Object... params);

    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] results);

    void addObserver(IGGUniSDKCallback observer);
    void removeObserver(IGGUniSDKCallback observer);

    /**
     * Takes a plain Context, unlike the Activity-based lifecycle hooks.
     */
    void attachBaseContext(Context context);

    /**
     * Returns void, so the result of this overload can only reach the caller through the
     * IExpandCallback.
     */
    void getOAID(Activity activity, GGUniSDKMethodType methodType, IExpandCallback callback);

    /**
     * Combines the callback of the getOAID overload with the variable argument list of
     * executeMethodWithParams.
     */
    void executeMethodWithParamsCallback(Activity activity, GGUniSDKMethodType methodType, IExpandCallback callback, Object... params);

    GGUniSDKChannelType getChannelType();

    void setUniGameTrialProcess(UniGameTrialProcess process);
}
