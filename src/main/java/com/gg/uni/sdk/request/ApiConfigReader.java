/*
 * Fetches the server configuration JSON from one entry of a list of config URLs, picking the entry
 * by an index kept in default shared preferences and moving that index forward after a failed
 * attempt so the next call tries the next URL. getApiConfig only queues getApiConfigI on a private
 * background scheduler, and getApiConfigI does a blocking GET, builds a ServerConfig from the body
 * and posts onSuccess to the main thread when checkData passes. Every other outcome ends in
 * onFailed, which also posts to the main thread. The stored index wraps back to 0 once it reaches
 * the list length.
 */
package com.gg.uni.sdk.request;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.bean.ServerConfig;
import com.gg.uni.sdk.request.iterf.IApiConfigReader;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.utils.Constants;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;

/**
 * 获取接口配置信息的请求类接口实现类
 */
public class ApiConfigReader implements IApiConfigReader {

    private static final String TAG = "ApiConfigReader";

    private ILogger logger;

    /**
     * Worker for the blocking HTTP call, so the caller's thread is not held during network I/O.
     */
    private IThreadScheduler scheduler;
    /**
     * Bound to the main looper, so both success and failure callbacks run on the main thread.
     */
    private Handler handler;

    public ApiConfigReader(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getApiConfig(IRequestCallback<ServerConfig> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                getApiConfigI(requestCallback);
            }
        });
    }

    private void getApiConfigI(IRequestCallback<ServerConfig> requestCallback){
        // Stays the network-error code if an exception is thrown before a response arrives; after
        // getResponseCode it holds the HTTP status.
        int code = Constants.HTTP_NETWORK_ERROR; // 默认
        String msg = "服务器配置异常";
        try {
            // The JVM system property gg.sdk.config.urls, when set, replaces the list (same JSON text).
            JSONArray jsonArray = new JSONArray(System.getProperty("gg.sdk.config.urls", "[\"https://config-a.example/config/api-https-1.json\",\"https://config-b.example/config/api-https-1.json\"]"));
            // The index survives across calls. With two URLs and a stored value of 2, it is reset
            // to 0 and written back before use.
            int position = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0);
            if(position>=jsonArray.length()){
                SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", 0);
                position = 0;
            }

            URL url = new URL(jsonArray.getString(position));
            HttpURLConnection urlConnection;
            // HTTPS URLs get the socket factory from NetworkUtil; plain HTTP uses the default
            // connection.
            if(NetworkUtil.isHttps(jsonArray.getString(position))) {
                HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) url.openConnection();
                httpsUrlConnection.setSSLSocketFactory(new NetworkUtil.TLSSocketFactory());
                urlConnection = httpsUrlConnection;
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");

            code = urlConnection.getResponseCode();

            StringBuilder buffer = new StringBuilder();
            // For a status of 400 or more getInputStream throws, so the error stream is read
            // instead and its text becomes the failure message below.
            InputStream in = code >= HttpURLConnection.HTTP_BAD_REQUEST ? urlConnection.getErrorStream() : urlConnection.getInputStream();

            InputStreamReader inputStreamReader = new InputStreamReader(in);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String inputLine = "";
            while ((inputLine = reader.readLine()) != null) {
                buffer.append(inputLine);
            }
            reader.close();
            urlConnection.disconnect();
            // A 200 whose ServerConfig fails checkData falls through to onFailed with code 200 and
            // the default message, without moving the URL index.
            if (code == HttpURLConnection.HTTP_OK) {
                final ServerConfig serverConfig = new ServerConfig(buffer.toString());
                if (serverConfig.checkData()) {
                    if (requestCallback != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestCallback.onSuccess(serverConfig);
                            }
                        });
                    }
                    return;
                }
            } else {
                // A non-200 status advances the index; with two URLs, index 1 becomes 2, and the
                // next call wraps it to 0.
                int newPosition = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0) + 1;
                SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", newPosition);
                msg = buffer.toString();
            }
        } catch (Exception e) {

            // Any exception (bad JSON list, bad URL, I/O) advances the index the same way, and the
            // exception message, possibly null, is reported.
            int newPosition = SPProxy.getDefaultSP().getInt("gg_sdk_base_url_position", 0) + 1;
            SPProxy.getDefaultSP().putInt("gg_sdk_base_url_position", newPosition);

            e.printStackTrace();
            msg = e.getMessage();
        }
        onFailed(requestCallback, code, msg);
    }

    /**
     * A null callback means the result is dropped silently.
     */
    private void onFailed(final IRequestCallback<ServerConfig> requestCallback, final int code, final String msg) {
        if(requestCallback!=null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, msg);
                }
            });
        }
    }
}
