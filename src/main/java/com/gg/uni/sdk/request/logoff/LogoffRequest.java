/*
 * Ends a session on the server. logoff queues the work on a background scheduler. The queued step
 * posts an empty JSON object to the logoff path of the login host. It passes the given access
 * token as the token header rather than reading the token from the session. The shared request
 * handler reports the reply, and build failures are reported as parse errors on the scheduler
 * thread, not the main thread.
 */
package com.gg.uni.sdk.request.logoff;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.ILogoffRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogoffRequest implements ILogoffRequest {

    private ILogger logger;
    private IThreadScheduler scheduler;
    private IRequestHandler requestHandler;
    private Handler handler;
    private static final String TAG = "LoginRequest";

    public LogoffRequest(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        this.requestHandler = GGUniSDKFactory.getRequestHandler();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void logoff(final String accessToken, final IRequestCallback<String> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                logoffI(accessToken,requestCallback);
            }
        });
    }

    /**
     * Because this method is public, it can also be called directly to send the request
     * synchronously on the current thread.
     */
    public void logoffI(String accessToken, IRequestCallback<String> requestCallback){
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getLoginUrl()+ "/logoff";
        try {
            JSONObject params = new JSONObject();
            // The body carries no fields, so only the header carries the token.
            RequestData requestData = new RequestData(url,params.toString());
            Map<String,String> headerMap = new HashMap<>();
            // A null token is stored as it is, since HashMap accepts null values.
            headerMap.put("token",accessToken);
            requestData.setHeader(headerMap);
            requestHandler.sendRequest(requestData,requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onLogoffFailed(requestCallback, Constants.HTTP_PARSE_ERROR,"parse request failed");
        }
    }

    private void onLogoffFailed(IRequestCallback requestCallback,int code,String errorMessage){
        // This calls the callback directly rather than through the main-looper handler, so it runs
        // on the scheduler's thread.
        if (requestCallback != null){
            requestCallback.onFailed(code,errorMessage);
        }
    }
}
