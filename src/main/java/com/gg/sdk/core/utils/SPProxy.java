/*
 * Wraps one private SharedPreferences file behind a static default instance. initDefault must run
 * before getDefaultSP, which returns null until then. Puts use apply(), so a value can be read
 * back at once through the getters while the disk write finishes in the background; each put opens
 * its own editor.
 */
package com.gg.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences file. initDefault binds it to the given context; a later call
 * rebinds it.
 */
public final class SPProxy {
    /**
     * Every instance opens this same file, so rebinding through initDefault keeps the values
     * already stored.
     */
    private static final String SP_NAME = "gg_sdk_sp";
    private static SPProxy defaultSP;
    private final SharedPreferences sharedPreferences;

    private SPProxy(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void initDefault(Context context) {
        defaultSP = new SPProxy(context);
    }

    public static SPProxy getDefaultSP() {
        return defaultSP;
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
}
