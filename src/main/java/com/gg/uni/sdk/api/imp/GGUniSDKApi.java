/*
 * Acts as a single process-wide front for the game SDK. Each public call checks the shared
 * StateUtil flags and then forwards to a channel-specific API object. The login, pay, init, expand
 * and activity APIs are fetched from the factory in attachBaseContext, so that hook must run
 * before any call that forwards to them, and onApplicationCreate runs after it. Optional features
 * go through expandAPI: the code first asks whether the channel supports the feature, then checks
 * the init flag, and reports failures to the shared callback manager or to the caller's callback.
 * Logoff and OAID fall back to a server request and a device-id helper when the channel lacks
 * them, and pay builds its order from the role last stored by setGameRoleInfo.
 */
package com.gg.uni.sdk.api.imp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.oaid.GGHelper;
import com.gg.sdk.oaid.OaidCallback;
import com.gg.uni.sdk.GGPaymentInfo;
import com.gg.uni.sdk.GGUniLoginConfig;
import com.gg.uni.sdk.GGUniSDKChannelType;
import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.api.IApplicationCache;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.IGGUniSDKApi;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.gg.uni.sdk.callback.UniGameTrialProcess;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.uniapi.IAPIFactory;
import com.gg.uni.sdk.uniapi.IActivityAPI;
import com.gg.uni.sdk.uniapi.IActivityV2API;
import com.gg.uni.sdk.uniapi.IExpandAPI;
import com.gg.uni.sdk.uniapi.IInitAPI;
import com.gg.uni.sdk.uniapi.ILoginAPI;
import com.gg.uni.sdk.uniapi.IPayAPI;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.CrashHandler;
import com.gg.uni.sdk.utils.GGDataSupport;
import com.gg.uni.sdk.utils.StateUtil;

/**
 * 游戏中心所有的顶层统一抽象api
 */
public final class GGUniSDKApi implements IGGUniSDKApi {

    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain an
     * instance.
     */
    private static GGUniSDKApi mInstance;

    private IActivityAPI activityAPI;//生命周期监听api
    private IApplicationCache applicationCache;//全局应用缓存
    private ILogger logger;//日志api
    private IExpandAPI expandAPI;//扩展api
    /**
     * These three, like activityAPI and expandAPI, are assigned only in attachBaseContext and stay
     * null until it runs with a factory available.
     */
    private IPayAPI payAPI;
    private ILoginAPI loginAPI;
    private IInitAPI initAPI;

    /**
     * Shared sink for login, logout, logoff, pay, switch-account and quit results, set once in the
     * constructor.
     */
    private ICallbackManager callbackManager;


    /**
     * Logger and callback manager come from the factory at construction, so they exist before
     * attachBaseContext fills in the channel APIs.
     */
    private GGUniSDKApi() {
        // 初始化日志控制器
        logger = GGUniSDKFactory.getLogger();
        callbackManager = GGUniSDKFactory.getCallbackManager();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static GGUniSDKApi getInstance() {
        if (mInstance == null) {
            synchronized (GGUniSDKApi.class) {
                if (mInstance == null) {
                    mInstance = new GGUniSDKApi();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void init(Activity activity, Bundle savedInstanceState) {
        // This class only reads StateUtil.hasInit and never sets it, yet every guarded call below
        // depends on it.
        initAPI.init(activity, savedInstanceState);
    }

    @Override
    public void login(Activity activity, GGUniLoginConfig config) {
        //正在登录
        if (StateUtil.onLogin) {
            if (callbackManager != null)
                callbackManager.onLoginFailed(GGUniSDKErrorCode.ERR_LOGIN_ON_GOING, "正在登录...");
            return;
        }

        if (!StateUtil.hasInit) {//未初始化
            if (callbackManager != null)
                callbackManager.onLoginFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
            return;
        }

        loginAPI.login(activity, config);
    }

    @Override
    public void logout(Activity activity) {

        // Support is checked before init, so an unsupported channel reports ERR_SDK_NOT_SUPPORT
        // even when the SDK is not initialised; switchAccount and quit use the same order.
        if (expandAPI.isMethodSupported(GGUniSDKMethodType.LOGOUT)) {

            if (!StateUtil.hasInit) {//未初始化
                if (callbackManager != null)
                    callbackManager.onLogoutFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }

            expandAPI.executeMethod(activity, GGUniSDKMethodType.LOGOUT);
        } else {
            callbackManager.onLogoutFailed(GGUniSDKErrorCode.ERR_SDK_NOT_SUPPORT, "当前渠道不支持注销登录");
        }
    }


    @Override
    public void setUniGameTrialProcess(UniGameTrialProcess process) {

    }

    @Override
    public void logoff(Activity activity) {

        // Channels with their own logoff use it; otherwise the account is closed through a server
        // request that needs the current user's access token.
        if (expandAPI.isMethodSupported(GGUniSDKMethodType.LOGOFF)) {

            if (!StateUtil.hasInit) {//未初始化
                if (callbackManager != null)
                    callbackManager.onLogoffFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }

            expandAPI.executeMethod(activity, GGUniSDKMethodType.LOGOFF);
        } else {

            // The fallback skips the init check but needs a session manager, a user and a non-null
            // access token; if any is missing it reports ERR_PAY_LOGIN_INVALID and sends no
            // request.
            if (GGUniSDKFactory.getSessionManager() == null || GGUniSDKFactory.getSessionManager().getUser() == null || GGUniSDKFactory.getSessionManager().getUser().getAccessToken() == null) {
                if (callbackManager != null)
                    callbackManager.onLogoffFailed(GGUniSDKErrorCode.ERR_PAY_LOGIN_INVALID, "未登录用户");
                return;
            }
            // The request result is relayed to the callback manager: success carries no payload,
            // and failure passes on the server's own code and message.
            GGUniSDKFactory.getRequestProxy().getLogoffRequest().logoff(GGUniSDKFactory.getSessionManager().getUser().getAccessToken(), new IRequestCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (callbackManager != null) callbackManager.onLogoffSuccess();
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (callbackManager != null) callbackManager.onLogoffFailed(code, msg);
                }
            });
        }
    }

    @Override
    public void pay(Activity activity, GGPaymentInfo paymentInfo) {
        // Checks run in order: init, logged-in user, then a stored game role; the first one that
        // fails ends the call with its own error code.
        if (!StateUtil.hasInit) {//未初始化
            if (callbackManager != null)
                callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
            return;
        }

        if (GGUniSDKFactory.getSessionManager() == null || GGUniSDKFactory.getSessionManager().getUser() == null) {
            if (callbackManager != null) callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_PAY_LOGIN_INVALID, "未登录用户");
            return;
        }

        GameRoleInfo currentGameRole = GGUniSDKFactory.getSessionManager().getGameRoleInfo();
        // The role stored by setGameRoleInfo must have a non-empty role ID, server name and role
        // name; other role fields may be blank and are copied as they are.
        if (currentGameRole == null || StringUtil.isTextEmpty(currentGameRole.getGameRoleID())
                || StringUtil.isTextEmpty(currentGameRole.getServerName())
                || StringUtil.isTextEmpty(currentGameRole.getGameRoleName())) {
            // This local variable shadows the field and fetches the manager from the factory
            // again.
            ICallbackManager callbackManager = GGUniSDKFactory.getCallbackManager();
            if (callbackManager != null) {
                callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_PAY_FAILED, "支付失败，未设置游戏角色");
            }
            return;
        }
        // The order copies the caller's product and price fields, then fills the role fields from
        // the stored role; the server name fills both the area and the zone name.
        PaymentInfo payInfo = new PaymentInfo();
        payInfo.setName(paymentInfo.getName());
        payInfo.setProductDesc(paymentInfo.getProductDesc());
        payInfo.setProductId(paymentInfo.getProductId());
        payInfo.setCurrency(paymentInfo.getCurrency());
        payInfo.setAmount(paymentInfo.getAmount());
        payInfo.setExt(paymentInfo.getExt());
        payInfo.setSign(paymentInfo.getSign());
        payInfo.setCallback(paymentInfo.getCallback());
        payInfo.setGameAmount(paymentInfo.getGameAmount());
        payInfo.setGameRoleName(currentGameRole.getGameRoleName());
        payInfo.setGameRoleArea(currentGameRole.getServerName());
        payInfo.setGameRoleBalance(currentGameRole.getGameRoleBalance());
        payInfo.setGameRoleId(currentGameRole.getGameRoleID());
        payInfo.setGameRoleLevel(currentGameRole.getGameRoleLevel());
        payInfo.setGameRolePartyName(currentGameRole.getPartyName());
        payInfo.setGameRoleVLevel(currentGameRole.getVipLevel());
        payInfo.setGameRoleSex(currentGameRole.getGameRoleGender());
        payInfo.setGameRoleZoneId(currentGameRole.getServerID());
        payInfo.setGameRoleZoneName(currentGameRole.getServerName());
        payInfo.setGameRoleCreateTime(currentGameRole.getRoleCreateTime());
        // The pay flag is raised just before the hand-off, so it is already set while the
        // channel's pay call runs.
        StateUtil.onPay = true;
        payAPI.pay(activity, payInfo);
    }

    @Override
    public void switchAccount(Activity activity) {
        if (expandAPI.isMethodSupported(GGUniSDKMethodType.SWITCH_ACCOUNT)) {
            if (!StateUtil.hasInit) {//未初始化
                if (callbackManager != null)
                    callbackManager.onSwitchAccountFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }
            expandAPI.executeMethod(activity, GGUniSDKMethodType.SWITCH_ACCOUNT);
        } else {
            callbackManager.onSwitchAccountFailed(GGUniSDKErrorCode.ERR_SDK_NOT_SUPPORT, "当前渠道不支持切换账号操作");
        }
    }

    @Override
    public void quit(Activity activity) {

        if (expandAPI.isMethodSupported(GGUniSDKMethodType.SHOW_QUIT_DIALOG)) {
            if (!StateUtil.hasInit) {//未初始化
                if (callbackManager != null)
                    callbackManager.onQuitFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }
            expandAPI.executeMethod(activity, GGUniSDKMethodType.SHOW_QUIT_DIALOG);
        } else {
            callbackManager.onQuitFailed(GGUniSDKErrorCode.ERR_SDK_NOT_SUPPORT, "当前渠道不支持退出功能");
        }
    }

    @Override
    public boolean isSupportMethod(GGUniSDKMethodType type) {
        // Reads support without checking init, so callers can ask before the SDK is ready.
        return expandAPI.isMethodSupported(type);
    }

    @Override
    public void executeMethod(Activity activity, GGUniSDKMethodType type) {
        // Unsupported methods and calls made before init are dropped silently with no callback;
        // executeMethodWithParams behaves the same way.
        if (expandAPI.isMethodSupported(type)) {
            if (!StateUtil.hasInit) {//未初始化
                return;
            }
            expandAPI.executeMethod(activity, type);
        }
    }

    @Override
    public void executeMethodWithParams(Activity activity, GGUniSDKMethodType type, Object... params) {
        if (expandAPI.isMethodSupported(type)) {
            if (!StateUtil.hasInit) {//未初始化
                return;
            }
            expandAPI.executeMethodWithParams(activity, type, params);
        }
    }

    @Override
    public void executeMethodWithParamsCallback(Activity activity, GGUniSDKMethodType type, IExpandCallback callback, Object... params) {
        // Unlike the two methods above, this variant reports both cases through the caller's
        // callback when one is given.
        if (expandAPI.isMethodSupported(type)) {
            if (!StateUtil.hasInit) {//未初始化
                if (callback != null)
                    callback.onFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }
            expandAPI.executeMethodWithParamsCallback(activity, type, callback, params);
        } else {
            if (callback != null)
                callback.onFailed(GGUniSDKErrorCode.ERR_SDK_NOT_SUPPORT, "当前渠道不支持该功能");
        }
    }

    @Override
    public GGUniSDKChannelType getChannelType() {
        return initAPI.getChannelType();
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo info) {
        // Before init the role is neither posted nor stored, so a later pay fails with the
        // missing-role error.
        if (!StateUtil.hasInit) {//未初始化
            return;
        }
        // The role is posted to the server with no callback, so the outcome is not observed here;
        // it is then stored in the session, where pay reads it.
        GGUniSDKFactory.getRequestProxy().getPostRoleInfoRequest().postRoleInfo(info, null);
        GGUniSDKFactory.getSessionManager().setGameRoleInfo(info);
        // Channels that track roles also receive the role as a parameter.
        if (expandAPI.isMethodSupported(GGUniSDKMethodType.GAME_ROLE)) {
            expandAPI.executeMethodWithParams(activity, GGUniSDKMethodType.GAME_ROLE, info);
        }
    }

    @Override
    public void addObserver(IGGUniSDKCallback callback) {
        callbackManager.addObserver(callback);
    }

    @Override
    public void removeObserver(IGGUniSDKCallback callback) {
        callbackManager.removeObserver(callback);
    }

    @Override
    public void getOAID(Activity activity, GGUniSDKMethodType type, IExpandCallback callback) {
        if (expandAPI.isMethodSupported(GGUniSDKMethodType.GET_OAID)) {
            if (!StateUtil.hasInit) {//未初始化
                if (callback != null) callback.onFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "sdk未初始化");
                return;
            }
            expandAPI.executeMethodWithParamsCallback(activity, type, callback, "");
        } else {
            // Without channel support the device-id helper is used instead; its success and
            // failure go to the callback, and any exception thrown while starting it is reported
            // as ERR_SDK_NOT_SUPPORT.
            try {
                GGHelper.getInstance().getDeviceIds(activity, new OaidCallback() {
                    @Override
                    public void getOAIDSuccess(String oaid) {
                        if (callback != null) callback.onSuccess(oaid);
                    }

                    @Override
                    public void getOAIDFailed(int error, String errormsg) {
                        if (callback != null) callback.onFailed(error, errormsg);
                    }
                });
            } catch (Exception e) {
                if (callback != null) callback.onFailed(GGUniSDKErrorCode.ERR_SDK_NOT_SUPPORT, "当前渠道不支持");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This and the lifecycle hooks below forward unchanged to the channel's activity API, so
        // they need attachBaseContext to have set it.
        activityAPI.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        activityAPI.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        activityAPI.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        activityAPI.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        activityAPI.onStart(activity);
    }


    @Override
    public void onRestart(Activity activity) {
        activityAPI.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        activityAPI.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        activityAPI.onStop(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Expects attachBaseContext to have run first, both for activityAPI and for the channel
        // config whose debug flag goes to the logger; the session manager gets the application
        // context rather than an activity.
        activityAPI.onApplicationCreate(application);
        applicationCache = GGUniSDKFactory.getApplicationCache(application);
        logger.setDebug(ChannelConfigUtil.isDebug());
        GGUniSDKFactory.getSessionManager().setContext(application.getApplicationContext());
    }


    @Override
    public void attachBaseContext(Context context) {

        //加载multi_dex
        Class multiDexClass = null;
        try {
            // MultiDex is looked up by reflection, so it is not needed at compile time. If it is
            // absent, the support library's MultiDex is tried; with neither, install is skipped.
            multiDexClass = Class.forName("androidx.multidex.MultiDex");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (multiDexClass == null) {
            try {
                multiDexClass = Class.forName("android.support.multidex.MultiDex");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (multiDexClass != null) {
            try {
                multiDexClass.getMethod("install", Context.class).invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Preferences, the crash handler and the channel config are set up before the factory is
        // consulted.
        SPProxy.initDefault(context);

        CrashHandler.getInstance().init();//初始化崩溃收集器


        ChannelConfigUtil.init(context);

        //获取调用的apis
        IAPIFactory factory = GGUniSDKFactory.getAPIFactory();
        // With no factory the method ends here, and every channel API field stays null.
        if (factory == null) return;

        this.activityAPI = factory.getActivityAPI();
        this.expandAPI = factory.getExpandAPI();
        this.payAPI = factory.getPayAPI();
        this.loginAPI = factory.getLoginAPI();
        this.initAPI = factory.getInitAPI();
        // Only activity APIs that implement the V2 interface are given the base context.
        if (activityAPI instanceof IActivityV2API) {
            ((IActivityV2API) activityAPI).attachBaseContext(context);
        }
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

        activityAPI.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public String getAppId(Context context) {
        // The info getters simply delegate to GGDataSupport; getOsType, getOsVersion,
        // getDeviceBrand, getDeviceModel, the Context form of getOAID and getMacAddress ignore
        // their context argument.
        return GGDataSupport.getAppId(context);
    }

    @Override
    public String getGameId(Context context) {
        return GGDataSupport.getGameId(context);
    }

    @Override
    public String getPackageName(Context context) {
        return GGDataSupport.getPackageName(context);
    }

    @Override
    public String getLanguage(Context context) {
        return GGDataSupport.getLanguage(context);
    }

    @Override
    public String getOsType(Context context) {
        return GGDataSupport.getOsType();
    }

    @Override
    public String getOsVersion(Context context) {
        return GGDataSupport.getOsVersion();
    }

    @Override
    public String getGGSDKVersion(Context context) {
        return GGDataSupport.getSdkVersion(context);
    }

    @Override
    public String getDeviceType(Context context) {
        return GGDataSupport.getDeviceType(context);
    }

    @Override
    public String getDeviceBrand(Context context) {
        return GGDataSupport.getDeviceBrand();
    }

    @Override
    public String getDeviceModel(Context context) {
        return GGDataSupport.getDeviceModel();
    }

    @Override
    public String getAndroidId(Context context) {
        return GGDataSupport.getAndroidId(context);
    }

    @Override
    public String getImei(Context context) {
        return GGDataSupport.getImei(context);
    }

    @Override
    public String getOAID(Context context) {
        return GGDataSupport.getOaid();
    }

    @Override
    public String getSimSerialNumber(Context context) {
        return GGDataSupport.getSimSerialNumber(context);
    }

    @Override
    public String getMacAddress(Context context) {
        return GGDataSupport.getMacAddr();
    }

    @Override
    public String getMemory(Context context) {
        return GGDataSupport.getRAM(context);
    }
}
