/*
 * Reads values from the application's manifest meta-data and caches each result by key in a
 * per-instance map.
 */
package com.gg.uni.sdk.api.imp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gg.uni.sdk.api.IMetaDataTool;

import java.util.HashMap;
import java.util.Map;

public class MetaDataTool implements IMetaDataTool {

    private Context context;

    private Map<String, String> params;

    public MetaDataTool(Context context) {
        init(context);
    }

    @Override
    public void init(Context context) {
        // Calling init again swaps the context and drops every cached value.
        this.context = context;
        this.params = new HashMap<>();
    }


    @Override
    public String getMetaData(final String param) {

        // A cached key returns at once without touching the package manager.
        if (params.containsKey(param)) {
            return params.get(param);
        }

        if (context == null) return null;

        String value = null;

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get(param);
            // A key missing from the meta-data yields String.valueOf(null), the text "null", which
            // is cached like any other value.
            value = String.valueOf(object);

            params.put(param, value);
        } catch (Exception e) {
            // If the lookup throws, for example when the app has no meta-data bundle, null is
            // returned and nothing is cached, so the next call tries again.
            e.printStackTrace();
        }
        return value;
    }
}
