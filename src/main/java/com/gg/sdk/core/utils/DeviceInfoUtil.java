/*
 * Reads identity values straight from the Android framework on every call, with no caching. The
 * package name and ANDROID_ID come through the given Context; release, brand and model come from
 * the static Build fields, which need no Context.
 */
package com.gg.sdk.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class DeviceInfoUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The Android release, e.g. "15".
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
