/*
 * On a background scheduler, sets up data-log event reporting from the session's log URL, then
 * posts an init body (app id, channel tag, requested fields, package name, signing-certificate
 * MD5, os_type) to the login base URL plus "/initparam/inituniparam" through the shared
 * RequestHandler. The success string is parsed as a JSON object and flattened into a key-to-string
 * map for the caller. Parse errors and request failures both reach the caller through onFailed,
 * posted to the main thread.
 */
package com.gg.uni.sdk.request.init;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.IInitRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.Constants;
import com.gg.uni.sdk.utils.InstallListenerUtil;
import com.gg.uni.sdk.utils.SignUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化请求类接口实现类
 */
public class InitRequest implements IInitRequest {

    private static final String TAG = "InitRequest";
    private ILogger logger = GGUniSDKFactory.getLogger();

    private IThreadScheduler scheduler = new ThreadSchedulerImp(TAG);
    private IRequestHandler requestHandler = GGUniSDKFactory.getRequestHandler();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void init(final int channeltag, final JSONArray fields, final IRequestCallback<Map<String, String>> callback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                initI(channeltag, fields, callback);
            }
        });
    }

    private void initI(final int channeltag, final JSONArray fields, final IRequestCallback<Map<String, String>> callback) {
        // Runs on every init call before the request; its exceptions are caught inside, so the
        // init request is sent even if log setup fails.
        initDataLog(GGUniSDKFactory.getSessionManager().getApiConfig().getLogUrl());
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getLoginUrl() + "/initparam/inituniparam";
        JSONObject body = new JSONObject();
        try {
            body.put("appid", ChannelConfigUtil.getAppId());
            body.put("channeltag", channeltag);
            body.put("fields", fields);
            body.put("package_name", GGUniSDKFactory.getSessionManager().getContext().getPackageName());
            body.put("md5_finger", SignUtil.getAppSignatureMD5(GGUniSDKFactory.getSessionManager().getContext(), GGUniSDKFactory.getSessionManager().getContext().getPackageName()));
            body.put("os_type", 2);
            RequestData requestData = new RequestData(url, body.toString());

            // The String type argument is what RequestHandler's createSuccessData reads, so the
            // response arrives as the raw "data" text.
            requestHandler.sendRequest(requestData, new IRequestCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        Map<String, String> responseData = new HashMap<>();

                        Iterator<String> keys = jsonObject.keys();
                        while(keys.hasNext()){
                            String key = keys.next();
                            // optString turns every value into text; for {"a":1,"b":{"c":2}} the
                            // map holds "1" and "{\"c\":2}".
                            responseData.put(key, jsonObject.optString(key));
                        }

                        // Already on the main thread, because RequestHandler posts onSuccess
                        // through a main-looper handler, so no extra post is needed.
                        if (callback != null) {
                            callback.onSuccess(responseData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A non-object "data" string lands here and is reported as
                        // HTTP_PARSE_ERROR.
                        InitRequest.this.onFailed(callback, Constants.HTTP_PARSE_ERROR, "parse request failed");
                    }

                }

                @Override
                public void onFailed(int code, String msg) {
                    InitRequest.this.onFailed(callback, code, msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            onFailed(callback, Constants.HTTP_PARSE_ERROR, "parse request failed");
        }
    }

    private void onFailed(final IRequestCallback requestCallback, final int code, final String msg) {
        if (requestCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, msg);
                }
            });
        }
    }

    /**
     * Builds the log config from the application context and the game id prefixed with "sdk_"
     * (game id "123" gives "sdk_123"), starts the data log with it, then calls
     * InstallListenerUtil. Any exception is printed and swallowed.
     */
    private void initDataLog(String logUrl) {
        try{
            Context context = GGUniSDKFactory.getSessionManager().getContext();
            GGLogEventConfig config = new GGLogEventConfig.Builder()
                    .setBaseUrl(logUrl)
                    .setContext((Application)context.getApplicationContext())
                    .setGameId("sdk_"+GGUniSDKFactory.getGGUniSDKApi().getGameId(context))
                    .build();
            GGUniSDKFactory.getDataLog().init(config,context,GGUniSDKFactory.getGGUniSDKApi());
            InstallListenerUtil.isInstall();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
