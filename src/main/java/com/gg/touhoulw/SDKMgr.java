/*
 * Bridges the game's Unity layer to the GGUniSDK channel SDK and to Bugly crash reporting through
 * static methods that act on UnityPlayer.currentActivity. Channel-sensitive calls (init, login,
 * logout, pay) first read the SDK's channel type. For certain channels they post the work to the
 * main looper through the shared mHandler instead of running it on the calling thread. The OAID
 * lookup on TYPE_HUAWEI and the already-initialised init path report back through SDKCallBack
 * rather than through a return value. Most getters are thin pass-throughs to the SDK with the
 * current activity as context.
 */
package com.gg.touhoulw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.gg.uni.sdk.GGPaymentInfo;
import com.gg.uni.sdk.GGUniLoginConfig;
import com.gg.uni.sdk.GGUniSDK;
import com.gg.uni.sdk.GGUniSDKChannelType;
import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

public class SDKMgr {

    /**
     * Created on the first getInstance call; every other method is static and does not touch it.
     */
    private static SDKMgr instance = null;
    /**
     * Bound to the main looper when the class loads. Posted Runnables therefore run on the main
     * thread after the current message, even when the caller is already on that thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private SDKMgr(){}

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static SDKMgr getInstance(){
        if (instance == null){
            instance = new SDKMgr();
        }
        return instance;
    }

    /** 初始化SDK，部分渠道需在主线程执行 */
    public static void SDKInit(){
        // For TYPE_VIVO, TYPE_MEIZU, TYPE_QIHOO, TYPE_MEITU and TYPE_AMIGO the init is deferred to
        // the main thread via mHandler, so it finishes after SDKInit returns. Every other channel
        // runs it on the caller's thread.
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_VIVO
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEIZU
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_QIHOO
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_AMIGO){
                mHandler.post(new Runnable() {
            @Override
            public void run() {
                SDKInitSelf();
            }
        });
        }else {
            SDKInitSelf();
        }

    }

    private static void SDKInitSelf(){
        // Guards against a second init: once LWMainActivity has recorded success, the success
        // callback fires again with an empty string and the SDK init is not repeated.
        if(LWMainActivity.hasInitSuccess){
            SDKCallBack.onInitSuccess("");
            return;
        }
        Bundle bundle = new Bundle();
        // Only the TYPE_HUAWEI channel gets forceUpdate set to false; every other channel passes
        // an empty Bundle.
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_HUAWEI){
            bundle.putBoolean("forceUpdate",false);
        }
        GGUniSDK.getInstance().init(UnityPlayer.currentActivity,bundle);
    }

    /**
     * The type argument selects the login method only on TYPE_YINGYONGBAO: 1 gives TYPE_QQ, 2
     * gives TYPE_WECHAT, and any other value, such as 0, gives TYPE_AUTO. On all other channels
     * type is ignored and a default config is built.
     */
    private static void SDKLogInSelf(int type){
        GGUniLoginConfig loginConfig;
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_YINGYONGBAO){
            if (type == 1){
                loginConfig = new GGUniLoginConfig.Builder()
                        .setLoginType(GGUniLoginConfig.LoginType.TYPE_QQ)
                        .build();
            }else if (type == 2){
                loginConfig = new GGUniLoginConfig.Builder()
                        .setLoginType(GGUniLoginConfig.LoginType.TYPE_WECHAT)
                        .build();
            }else {
                loginConfig = new GGUniLoginConfig.Builder()
                        .setLoginType(GGUniLoginConfig.LoginType.TYPE_AUTO)
                        .build();
            }
        }else {
            loginConfig = new GGUniLoginConfig.Builder().build();
        }
        GGUniSDK.getInstance().login(UnityPlayer.currentActivity, loginConfig);
    }

    /** 渠道登录 */
    public static void SDKLogIn(final int type){
        // Uses the same main-thread deferral as SDKInit but for four channels only. TYPE_VIVO is
        // not in this list, so login there runs on the caller's thread.
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEIZU
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_QIHOO
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU
                || GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_AMIGO){
            mHandler.post(new Runnable() {
            @Override
            public void run() {
                SDKLogInSelf(type);
            }
        });
        }else {
            SDKLogInSelf(type);
        }

    }

    /** 渠道登出 */
    public static void SDKLogOut(){
        // Only TYPE_MEITU defers logout to the main thread; every other channel logs out
        // synchronously.
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GGUniSDK.getInstance().logout(UnityPlayer.currentActivity);
                }
            });
        }else {
            GGUniSDK.getInstance().logout(UnityPlayer.currentActivity);
        }
    }

    public static void setSDKMode(boolean printLog, boolean netLog, boolean powerByUni) {
    }

    /**渠道名称请参考GGUniSDKChannelType*/
    public static String getChannelType(){
        // Seven fixed appId values map to hard-coded channel name strings and take precedence over
        // the SDK's channel type. The checks run in order and the first match returns. Any other
        // appId falls back to the name of the SDK's GGUniSDKChannelType.
        String appId = getAppId();
        if (appId.equals("P26gUybwsA")){
            return "migu";
        }
        if (appId.equals("TR6B6YAJav")){
            return "guopan";
        }
        if (appId.equals("Fxh6Ub4q7W")){
            return "youxifan";
        }
        if (appId.equals("4by43MIYdK")){
            return "xiaoqi";
        }
        if (appId.equals("oQtg1aeRs1")){
            return "tianyuyou";
        }
        if (appId.equals("gOLEsytvxG")){
            return "m3011";
        }
        if (appId.equals("rJUJG8x4Lj")){
            return "8u";
        }
        return GGUniSDK.getInstance().getChannelType().getName();
    }

    /** AppId */
    public static String getAppId(){
        // This getter and the device getters below all pass UnityPlayer.currentActivity as
        // context, so they rely on Unity having a current activity set.
        return GGUniSDK.getInstance().getAppId(UnityPlayer.currentActivity);
    }

    /** GameId */
    public static String getGameId(){
        return GGUniSDK.getInstance().getGameId(UnityPlayer.currentActivity);
    }

    /** 应用包名 */
    public static String getPackageName(){
        return GGUniSDK.getInstance().getPackageName(UnityPlayer.currentActivity);
    }

    /**
     * 获取语言
     *
     * @return 返回语言
     */
    public static String getLanguage(){
        return GGUniSDK.getInstance().getLanguage(UnityPlayer.currentActivity);
    }

    /**
     * 获取系统类型
     *
     * @return 返回系统类型
     */
    public static String getOsType(){
        return GGUniSDK.getInstance().getOsType(UnityPlayer.currentActivity);
    }

    /**
     * 获取系统版本号
     *
     * @return 返回系统版本号
     */
    public static String getOsVersion(){
        return GGUniSDK.getInstance().getOsVersion(UnityPlayer.currentActivity);
    }

    /**
     * 获取SDK版本号
     *
     * @return 返回SDK版本号
     */
    public static String getGGSDKVersion(){
        return GGUniSDK.getInstance().getGGSDKVersion(UnityPlayer.currentActivity);
    }

    /**
     * 获取设备类型
     *
     * @return 返回设备类型
     */
    public static String getDeviceType(){
        return GGUniSDK.getInstance().getDeviceType(UnityPlayer.currentActivity);
    }

    /**
     * 获取设备品牌
     *
     * @return 返回设备品牌
     */
    public static String getDeviceBrand(){
        return GGUniSDK.getInstance().getDeviceBrand(UnityPlayer.currentActivity);
    }

    /**
     * 获取设备型号
     *
     * @return 返回设备型号
     */
    public static String getDeviceModel(){
        return GGUniSDK.getInstance().getDeviceModel(UnityPlayer.currentActivity);
    }

    /**
     *
     * 获取IMEI
     *
     * @return 返回IMEI
     */
    public static String getImei(){
        return GGUniSDK.getInstance().getImei(UnityPlayer.currentActivity);
    }

    /**
     * 获取sim卡序列号
     *
     * @return 返回sim卡序列号
     */
    public static String getSimSerialNumber(){
        return GGUniSDK.getInstance().getSimSerialNumber(UnityPlayer.currentActivity);
    }

    /**
     * 获取MAC地址
     *
     * @return 返回MAC地址
     */
    public static String getMacAddress(){
        return GGUniSDK.getInstance().getMacAddress(UnityPlayer.currentActivity);
    }

    /**
     * 获取内存
     *
     * @return 返回内存
     */
    public static String getMemory(){
        return GGUniSDK.getInstance().getMemory(UnityPlayer.currentActivity);
    }

    /**
     *
     * 获取AndroidId
     *
     * @return 返回AndroidId
     */
    public static String getAndroidId(){
        return GGUniSDK.getInstance().getAndroidId(UnityPlayer.currentActivity);
    }

    public static String getOAID() {
        // On TYPE_HUAWEI the OAID arrives asynchronously. The method returns an empty string at
        // once, and the value comes later through SDKCallBack.getOAIDSuccess (the first data
        // element as text) or through getOAIDFailed with the SDK message. Callers on that channel
        // must treat the empty return as pending, not as the final id.
        if (GGUniSDK.getInstance().getChannelType()==GGUniSDKChannelType.TYPE_HUAWEI){
            GGUniSDK.getInstance().getOAID(UnityPlayer.currentActivity, GGUniSDKMethodType.GET_OAID, new IExpandCallback() {
                @Override
                public void onSuccess(Object... data) {
                    SDKCallBack.getOAIDSuccess(data[0].toString());
                }

                @Override
                public void onFailed(int errorCode, String message, Object... data) {
                    SDKCallBack.getOAIDFailed(message);
                }
            });
            return "";
        }else {
            // Other channels use the synchronous overload and return its value directly.
            return GGUniSDK.getInstance().getOAID(UnityPlayer.currentActivity);
        }
    }

    public static String getADID(){
        return "";
    }

    /**
     * The Bugly init is posted to the main thread, so it completes after this method returns. The
     * third argument, false, turns Bugly's debug mode off.
     */
    public static void initBugly(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CrashReport.initCrashReport(UnityPlayer.currentActivity, "YOUR_BUGLY_APP_ID", false);
            }
        });
    }

    public static void setBuglyId(String openId){
        // Tags later crash reports with the given user id. Unlike initBugly, this runs on the
        // caller's thread.
        CrashReport.setUserId(UnityPlayer.currentActivity, openId);
    }

    public static void testBugly(){
        // Throws Bugly's test Java crash on the main thread to check crash capture; calling it
        // terminates the app.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                CrashReport.testJavaCrash();
            }
        });
    }

    public static void getCurrentUser(){}

    /** 提交角色数据 */
    public static void setGameRole(String roleId, String roleName, String serverName, int roleState, String serverId, int roleLevel, String roleCreateTime){
        // Only the caller's role id, name, level, state, creation time and server fields vary.
        // Chapter, balance, power, party, profession and friend-list fields get the same fixed
        // values for every role.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerName(serverName);
        roleInfo.setServerID(serverId);// 当前大区
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleId);
        roleInfo.setRoleState(roleState); //角色状态角色类型
        roleInfo.setChapter("1"); // 当前关卡
        roleInfo.setGameRoleLevel(roleLevel); //角色等级
        roleInfo.setRoleCreateTime(roleCreateTime);
        roleInfo.setFriendlist("无");
        roleInfo.setGameRoleBalance("1");
        roleInfo.setGameRolePower("1");
        roleInfo.setPartyId("1");
        roleInfo.setPartyName("幻想乡");
        roleInfo.setPartyRoleId("1");
        roleInfo.setPartyRoleName("外乡人");
        roleInfo.setProfessionId("1");
        roleInfo.setProfession("外乡人");

        GGUniSDK.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, roleInfo);
    }

    public static void accountSetting(){
        // Hands off to the SDK's account-switch flow; this method does not log out first.
        GGUniSDK.getInstance().switchAccount(UnityPlayer.currentActivity);
    }

    /**
     * All three onPay overloads build the same GGPaymentInfo and differ only in whether sign and
     * callback are also set. The money value goes through unchanged as the amount, and currency is
     * always CNY. The order id becomes the channel order, while the role id and role name travel
     * in the ext and productDesc fields. The Runnable can capture ggpay because the local is never
     * reassigned, which makes it effectively final.
     */
    public static void onPay(String productName,String productId, int money, String orderID, String gameRoleId, String gameRoleName){
        GGPaymentInfo ggpay = new GGPaymentInfo();
        ggpay.setName(productName);
        ggpay.setAmount(money);
        ggpay.setChannelOrder(orderID);
        ggpay.setExt(gameRoleId);
        ggpay.setProductDesc(gameRoleName);
        ggpay.setCurrency("CNY");
        ggpay.setProductId(productId);
        // Only TYPE_MEITU posts the payment to the main thread; other channels call pay on the
        // caller's thread.
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
                }
            });
        }else {
            GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
        }

    }

    /**
     * Same as the six-argument overload, plus the sign field.
     */
    public static void onPay(String productName,String productId, int money, String orderID, String gameRoleId, String gameRoleName, String sign){
        GGPaymentInfo ggpay = new GGPaymentInfo();
        ggpay.setName(productName);
        ggpay.setAmount(money);
        ggpay.setChannelOrder(orderID);
        ggpay.setExt(gameRoleId);
        ggpay.setProductDesc(gameRoleName);
        ggpay.setCurrency("CNY");
        ggpay.setSign(sign);
        ggpay.setProductId(productId);
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
                }
            });
        }else {
            GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
        }

    }

    /**
     * Adds the callback field on top of sign; everything else matches the other overloads.
     */
    public static void onPay(String productName,String productId, int money, String orderID, String gameRoleId, String gameRoleName, String sign, String callback){
        GGPaymentInfo ggpay = new GGPaymentInfo();
        ggpay.setName(productName);
        ggpay.setAmount(money);
        ggpay.setChannelOrder(orderID);
        ggpay.setExt(gameRoleId);
        ggpay.setProductDesc(gameRoleName);
        ggpay.setCurrency("CNY");
        ggpay.setSign(sign);
        ggpay.setProductId(productId);
        ggpay.setCallback(callback);
        if (GGUniSDK.getInstance().getChannelType() == GGUniSDKChannelType.TYPE_MEITU){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
                }
            });
        }else {
            GGUniSDK.getInstance().pay(UnityPlayer.currentActivity, ggpay);
        }
    }

    public static void setGameFinishCallback(){}

    /** 退出游戏，有退出面板则返回true，无退出面板则返回false，若返回false则表示SDK当前没有退出面板，游戏可以直接退出 */
    public static boolean onQuitGame(){
        // quit runs only when the channel supports SHOW_QUIT_DIALOG, and that same check is the
        // return value. A true result therefore means the SDK dialog is now handling the exit.
        if (GGUniSDK.getInstance().isSupportMethod(GGUniSDKMethodType.SHOW_QUIT_DIALOG)) {
            GGUniSDK.getInstance().quit(UnityPlayer.currentActivity);
        }
        return GGUniSDK.getInstance().isSupportMethod(GGUniSDKMethodType.SHOW_QUIT_DIALOG);
    }

    /**渠道实名认证 */
    public static void getIDInfo(){
        // Requests player info from the SDK. On success the first data element is cast to a Bundle
        // and the adult flag is read under the key "isAult"; the failure callback does nothing.
        GGUniSDK.getInstance().executeMethodWithParamsCallback(UnityPlayer.currentActivity, GGUniSDKMethodType.GET_PLAYER_INFO, new IExpandCallback() {
            @Override
            public void onSuccess(Object... data) {
                Bundle bundle = (Bundle) data[0];
                boolean isAdult = bundle.getBoolean("isAult"); //成年人是true，未成年人是false
            }

            @Override
            public void onFailed(int errorCode, String message, Object... data) {

            }
        });
    }

    public static void logoff(){
        // Calls the SDK's logoff, which is a separate SDK method from the logout used in
        // SDKLogOut.
        GGUniSDK.getInstance().logoff(UnityPlayer.currentActivity);
    }
}
