/*
 * Collects device and app details once at init, registers them with the log service, and then
 * turns SDK error reports and events into flat string maps sent through a GGLogEvent instance.
 * init must run first: it creates logEvent, fills deviceInfo and sets hasInit, and both commit
 * methods return without logging until hasInit is true. Each commit copies deviceInfo into a new
 * map and adds its own keys. When a session user exists it also adds that user's open_id, then
 * passes the map to logEventWithCacheTime with a three-day cache time.
 */
package com.gg.uni.sdk.datalog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gg.sdk.event.log.GGLogEvent;
import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.IGGUniSDKApi;
import com.gg.uni.sdk.request.iterf.IRequestCallback;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLog implements IDataLog {

    /**
     * Created in init and used by both commit methods only after hasInit is set.
     */
    private GGLogEvent logEvent;
    /**
     * Set at the end of init, right after the init request is sent, so commits are accepted before
     * that request's response arrives.
     */
    private boolean hasInit;
    /**
     * The base key set copied into every log map. After a JSONException part way through, it keeps
     * only the keys added before the failure.
     */
    private JSONObject deviceInfo; // 设备信息

    /**
     * 初始化数据日志
     */
    @Override
    public void init(GGLogEventConfig logEventConfig, Context context, IGGUniSDKApi api) {
        logEvent = GGLogEvent.createInstance(logEventConfig);
        // 设备信息
        deviceInfo = new JSONObject();
        try {
            // game_id is sent with the sdk_ prefix in front of the value the api returns.
            deviceInfo.put("game_id", "sdk_" + api.getGameId(context));
            deviceInfo.put("app_id", api.getAppId(context));
            deviceInfo.put("package_name", api.getPackageName(context));
            deviceInfo.put("android_id", api.getAndroidId(context));
            deviceInfo.put("language", api.getLanguage(context));
            deviceInfo.put("os_type", api.getOsType(context));
            deviceInfo.put("os_version", api.getOsVersion(context));
            deviceInfo.put("channel_id", api.getChannelType().getName());

            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                deviceInfo.put("app_version", packageInfo.versionName);
                // Below Android P (API 28) versionCode is used, and from P on getLongVersionCode.
                // Both are stored as strings under the same key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    deviceInfo.put("original_app_version", packageInfo.versionCode + "");
                } else {
                    deviceInfo.put("original_app_version", packageInfo.getLongVersionCode() + "");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package only drops the two version keys. device_type and the keys
                // after it are still added.
                e.printStackTrace();
            }

            deviceInfo.put("device_type", api.getDeviceType(context));
            deviceInfo.put("device_brand", api.getDeviceBrand(context));
            deviceInfo.put("device_model", api.getDeviceModel(context));
            deviceInfo.put("sdk_version", api.getGGSDKVersion(context));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 初始化日志
        GGUniSDKFactory.getRequestProxy().getDotlogInitRequest().initDotlog(deviceInfo, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {

                    // The response must be a JSON object. Its dotLogUdid value, or an empty string
                    // if absent, is stored in the session manager. A parse failure only prints the
                    // stack trace.
                    JSONObject result = new JSONObject(response);
                    GGUniSDKFactory.getSessionManager().setDotlogUid(result.optString("dotLogUdid"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed init request is ignored: hasInit is still set and no dotlog uid is stored.
            @Override
            public void onFailed(int errorCode, String msg) {

            }
        });
        hasInit = true;
    }

    /**
     * 获取设备信息
     */
    @Override
    public JSONObject getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * 提交SDK异常日志
     */
    @Override
    public void commitSDKLog(String errType, int code, String msg) {
        // Delegates with a null orderId, so the report carries no order_id key.
        commitSDKLog(errType, code, msg, null);
    }

    /**
     * 提交SDK异常日志
     */
    @Override
    public void commitSDKLog(String errType, int code, String msg, String orderId) {
        // Reports made before init are dropped, not queued.
        if (!hasInit) {
            return;
        }

        // Device keys go in first, so err_type, event_type, code and err_msg, added after them,
        // win any name clash.
        HashMap<String, String> params = new HashMap<>();
        try {
            if (deviceInfo != null && deviceInfo.length() > 0) {
                Iterator<String> keys = deviceInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, deviceInfo.optString(key));
                }
            }

            params.put("err_type", errType);
            params.put("event_type", "sdk_err");
            params.put("code", String.valueOf(code));
            params.put("err_msg", msg);
            // open_id is added only when a session user exists. getOpenID returns an empty string
            // when the user's JSON lacks openid, and that empty value is still sent.
            if (GGUniSDKFactory.getSessionManager().getUser() != null) {
                if (GGUniSDKFactory.getSessionManager().getUser().getOpenID() != null) {
                    params.put("open_id",
                            GGUniSDKFactory.getSessionManager().getUser().getOpenID());
                }
            }

            if (orderId != null) {
                params.put("order_id", orderId);
            }
        } catch (Exception e) {
            // Any exception while building the map is only printed, and the partly filled map is
            // still logged.
            e.printStackTrace();
        }

        // The cache time is three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000. The
        // long suffix keeps the product in long arithmetic.
        logEvent.logEventWithCacheTime(params, 3 * 24 * 60 * 60 * 1000L);
    }

    /**
     * 提交事件日志
     */
    @Override
    public void commitSDKEvent(String eventType, JSONObject jsonValue) {
        if (!hasInit) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        try {
            if (deviceInfo != null && deviceInfo.length() > 0) {
                Iterator<String> keys = deviceInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, deviceInfo.optString(key));
                }
            }

            // Caller keys overwrite device keys of the same name. Each value goes through
            // optString, so a nested object or array is sent as its JSON text.
            if (jsonValue != null && jsonValue.length() > 0) {
                Iterator<String> keys = jsonValue.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, jsonValue.optString(key));
                }
            }

            if (GGUniSDKFactory.getSessionManager().getUser() != null) {
                String openId = GGUniSDKFactory.getSessionManager().getUser().getOpenID();
                if (openId != null) {
                    params.put("open_id", openId);
                }
            }

            // event_type is put last, so it replaces any event_type the caller passed in
            // jsonValue.
            params.put("event_type", eventType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same three-day cache time as commitSDKLog.
        logEvent.logEventWithCacheTime(params, 3 * 24 * 60 * 60 * 1000L);
    }
}
