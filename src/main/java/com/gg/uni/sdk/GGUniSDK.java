/*
 * Gives the game one process-wide entry point whose every method forwards unchanged to a single
 * IGGUniSDKApi delegate obtained from GGUniSDKFactory when the class is first loaded. Results,
 * callbacks and failures all come from that delegate; this class adds no checks, state or
 * threading of its own. Besides the account, payment and extension calls, it carries Activity and
 * Application lifecycle hooks and device-information getters, which only reach the delegate when
 * the host calls them from its own components, as GGSplashActivity does for onNewIntent.
 */
package com.gg.uni.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gg.uni.sdk.api.IGGUniSDKApi;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.gg.uni.sdk.callback.UniGameTrialProcess;

public final class GGUniSDK implements IGGUniSDKApi {
    /**
     * Created eagerly in the static initializer, so the factory lookup runs the first time
     * GGUniSDK is touched, before getInstance returns.
     */
    private static GGUniSDK mInstance = new GGUniSDK();
    /**
     * Assigned only in the private constructor and there is one instance, so the delegate never
     * changes for the life of the class.
     */
    private IGGUniSDKApi ggUniSDKApi;
    private GGUniSDK() {
        ggUniSDKApi = GGUniSDKFactory.getGGUniSDKApi();
    }

    /**
     * Returns the instance built at class load, the same one on every call.
     */
    public static GGUniSDK getInstance() {
        return mInstance;
    }

    @Override
    public void init(Activity activity,Bundle savedInstanceState) {
        ggUniSDKApi.init(activity,savedInstanceState);
    }

    @Override
    public void login(Activity activity, GGUniLoginConfig loginConfig) {
        ggUniSDKApi.login(activity,loginConfig);
    }

    @Override
    public void logout(Activity activity) {
        ggUniSDKApi.logout(activity);
    }

    @Override
    public void logoff(Activity activity) {
        ggUniSDKApi.logoff(activity);
    }

    @Override
    public void pay(Activity activity, GGPaymentInfo info) {
        ggUniSDKApi.pay(activity, info);
    }

    @Override
    public void switchAccount(Activity activity){
         ggUniSDKApi.switchAccount(activity);
    }

    @Override
    public void quit(Activity activity){
         ggUniSDKApi.quit(activity);
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        ggUniSDKApi.setGameRoleInfo(activity, roleInfo);
    }

    /**
     * Lets callers check a GGUniSDKMethodType before passing it to executeMethod or its variants;
     * the answer is whatever the delegate reports.
     */
    @Override
    public boolean isSupportMethod(GGUniSDKMethodType ggUniSDKMethodType) {
        return ggUniSDKApi.isSupportMethod(ggUniSDKMethodType);
    }

    @Override
    public void executeMethod(Activity activity, GGUniSDKMethodType ggUniSDKMethodType) {
        ggUniSDKApi.executeMethod(activity, ggUniSDKMethodType);
    }

    @Override
    public void executeMethodWithParams(Activity activity, GGUniSDKMethodType ggUniSDKMethodType, Object... params) {
        // params is passed on as the same array, not wrapped in another varargs array.
        ggUniSDKApi.executeMethodWithParams(activity, ggUniSDKMethodType, params);
    }

    /**
     * Passes params on as the same array, like executeMethodWithParams, together with the
     * IExpandCallback.
     */
    @Override
    public void executeMethodWithParamsCallback(Activity activity, GGUniSDKMethodType methodType, IExpandCallback expandCallback, Object... params) {
        ggUniSDKApi.executeMethodWithParamsCallback(activity, methodType, expandCallback, params);
    }

    @Override
    public GGUniSDKChannelType getChannelType() {
        return ggUniSDKApi.getChannelType();
    }

    /**
     * Registration and removal both go straight to the delegate, so whether duplicates or unknown
     * callbacks are tolerated depends on its implementation.
     */
    @Override
    public void addObserver(IGGUniSDKCallback ggUniSDKCallback) {
        ggUniSDKApi.addObserver(ggUniSDKCallback);
    }

    @Override
    public void removeObserver(IGGUniSDKCallback ggUniSDKCallback) {
        ggUniSDKApi.removeObserver(ggUniSDKCallback);
    }

    @Override
    public void setUniGameTrialProcess(UniGameTrialProcess trialProcess) {
        ggUniSDKApi.setUniGameTrialProcess(trialProcess);
    }

    /**
     * This overload returns nothing and takes an IExpandCallback; the getOAID(Context) overload
     * further down returns a String directly.
     */
    @Override
    public void getOAID(Activity activity, GGUniSDKMethodType methodType, IExpandCallback callback) {
        ggUniSDKApi.getOAID(activity, methodType, callback);
    }

    /*=======================Activity生命周期========================*/



    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Lifecycle hooks forward the Activity and arguments untouched; each has to be called from
        // the matching callback of the host Activity, since nothing here observes the lifecycle
        // itself.
        ggUniSDKApi.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ggUniSDKApi.onCreate(activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ggUniSDKApi.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ggUniSDKApi.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        ggUniSDKApi.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        ggUniSDKApi.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ggUniSDKApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ggUniSDKApi.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        ggUniSDKApi.onStop(activity);
    }

    /*=======================Application生命周期========================*/



    @Override
    public void onApplicationCreate(Application application) {
        // Application-level hooks take the Application or base Context rather than an Activity, so
        // they can be called before any Activity exists.
        ggUniSDKApi.onApplicationCreate(application);
    }

    @Override
    public void attachBaseContext(Context context) {
        ggUniSDKApi.attachBaseContext(context);
    }

    /*=======================Activity 特殊接口========================*/

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on with the request code and both arrays as received.
        ggUniSDKApi.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public String getAppId(Context context) {
        // From here to the end each getter returns the delegate's String as is, null included;
        // nothing is cached here, so every call queries the delegate again.
        return ggUniSDKApi.getAppId(context);
    }

    @Override
    public String getGameId(Context context) {
        return ggUniSDKApi.getGameId(context);
    }

    @Override
    public String getPackageName(Context context) {
        return ggUniSDKApi.getPackageName(context);
    }

    @Override
    public String getLanguage(Context context) {
        return ggUniSDKApi.getLanguage(context);
    }

    @Override
    public String getOsType(Context context) {
        return ggUniSDKApi.getOsType(context);
    }

    @Override
    public String getOsVersion(Context context) {
        return ggUniSDKApi.getOsVersion(context);
    }

    @Override
    public String getGGSDKVersion(Context context) {
        return ggUniSDKApi.getGGSDKVersion(context);
    }

    @Override
    public String getDeviceType(Context context) {
        return ggUniSDKApi.getDeviceType(context);
    }

    @Override
    public String getDeviceBrand(Context context) {
        return ggUniSDKApi.getDeviceBrand(context);
    }

    @Override
    public String getDeviceModel(Context context) {
        return ggUniSDKApi.getDeviceModel(context);
    }

    @Override
    public String getAndroidId(Context context) {
        return ggUniSDKApi.getAndroidId(context);
    }

    @Override
    public String getImei(Context context) {
        return ggUniSDKApi.getImei(context);
    }

    @Override
    public String getOAID(Context context) {
        return ggUniSDKApi.getOAID(context);
    }

    @Override
    public String getSimSerialNumber(Context context) {
        return ggUniSDKApi.getSimSerialNumber(context);
    }

    @Override
    public String getMacAddress(Context context) {
        return ggUniSDKApi.getMacAddress(context);
    }

    @Override
    public String getMemory(Context context) {
        return ggUniSDKApi.getMemory(context);
    }
}
