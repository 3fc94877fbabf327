/*
 * Gathers device, app and locale details as strings, mostly by delegating to DeviceInfoUtil,
 * SignUtil, Android system services and metadata fetched through GGUniSDKFactory. Each static
 * method stands alone. getMacAddr and getSimSerialNumber absorb read failures and return a
 * fallback instead of throwing.
 */
package com.gg.uni.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.gg.sdk.core.utils.DeviceInfoUtil;
import com.gg.uni.sdk.GGUniSDKFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class GGDataSupport {

    public static String getGameId(Context context) {
        // Unlike ChannelConfigUtil, this reads metadata fresh on every call and only needs a
        // Context, not a prior init.
        return GGUniSDKFactory.getMetaDataTool(context).getMetaData(Constants.GAME_ID);
    }

    public static String getAppId(Context context) {
        return GGUniSDKFactory.getMetaDataTool(context).getMetaData(Constants.APP_ID);
    }

    /**
     * 获取应用包名
     */
    public static String getPackageName(Context context) {
        return DeviceInfoUtil.getPackageName(context);
    }

    /**
     * 获取语言
     */
    public static String getLanguage(Context context) {
        // Returns the language part of the configured locale, for example "en" for en_US.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 操作系统版本号
     */
    public static String getOsVersion() {
        return DeviceInfoUtil.getDeviceVersion();
    }

    /**
     * SDK 版本号
     */
    public static String getSdkVersion(Context context) {
        // The context is unused; the result is always the constant SDK_VERSION_NAME.
        return Constants.SDK_VERSION_NAME;
    }

    /**
     * 获取MD5 指纹
     */
    public static String getMD5Finger(Context context) {
        return SignUtil.getAppSignatureMD5(context, context.getPackageName());
    }

    /**
     * 设备类型：按屏幕大小区分平板和手机
     */
    public static String getDeviceType(Context context) {
        // The size bits of screenLayout are compared with LARGE, so large and xlarge screens count
        // as a tablet, while small and normal screens count as a phone.
        boolean isPad = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        return isPad ? "tablet" : "phone";
    }

    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return DeviceInfoUtil.getBrand();
    }

    /**
     * 获取手机品牌型号
     */
    public static String getDeviceModel() {
        return DeviceInfoUtil.getModel();
    }

    /**
     * 获取手机IMEI
     */
    public static String getImei(Context context) {
        return null;
    }

    /**
     * 获取android id
     */
    public static String getAndroidId(Context context) {
        return DeviceInfoUtil.getAndroidId(context);
    }

    /**
     * 获取操作系统类型
     */
    public static String getOsType() {
        return "android";
    }

    /**
     * 获取运行内存
     */
    public static String getRAM(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is in bytes, and dividing by 1000 gives decimal kilobytes. For example,
        // 4,000,000,000 bytes becomes "4000000".
        return String.valueOf(info.totalMem / 1000);
    }

    /**
     * 获取Android 广告标识
     */
    public static String getOaid() {
        return null;
    }

    public static String getMacAddr() {
        try {
            // Reads the wlan0 sysfs address file, uppercases it and keeps the first 17 characters.
            // That is the length of six colon-separated hex pairs, so the trailing newline is
            // dropped.
            return loadFileAsString("/sys/class/net/wlan0/address").toUpperCase().substring(0, 17);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An empty string means the address file could not be read.
        return "";
    }

    private static String loadFileAsString(String filePath) throws java.io.IOException {
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        char[] buf = new char[1024];
        int numRead = 0;
        // Reads in 1024-character chunks until read returns -1 at end of file.
        while ((numRead = reader.read(buf)) != -1) {
            fileData.append(String.valueOf(buf, 0, numRead));
        }
        reader.close();
        return fileData.toString();
    }

    /**
     * 获取SIM卡序列号
     */
    public static String getSimSerialNumber(Context context) {
        String serialNumber = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // 得到SIM卡的序列号
            serialNumber = tm.getSimSerialNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serialNumber;
    }
}
