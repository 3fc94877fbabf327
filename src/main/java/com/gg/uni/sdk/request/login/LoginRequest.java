/*
 * Performs the login call. login sets the login flag, then queues the work on a background
 * scheduler, so the caller returns at once. The queued step builds a JSON body from the game and
 * app ids, the channel tag and the SDK parameters, and posts it to the login endpoint taken from
 * the session's API config. The shared request handler reports the reply. Only a failure to build
 * the body is reported here, and it is delivered on the main thread.
 */
package com.gg.uni.sdk.request.login;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.bean.User;
import com.gg.uni.sdk.request.iterf.ILoginRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.Constants;
import com.gg.uni.sdk.utils.StateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest implements ILoginRequest {
    private IThreadScheduler scheduler;
    private ILogger logger;

    private static final String TAG = LoginRequest.class.getSimpleName();

    private IRequestHandler requestHandler;
    private Handler handler;

    public LoginRequest(ILogger logger){
        this.logger = logger;
        this.scheduler = new ThreadSchedulerImp(TAG);
        this.requestHandler = GGUniSDKFactory.getRequestHandler();
        // Bound to the main looper, so local failures reach the callback on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void login(final int channelTag, final String sdkParams,final IRequestCallback<User> requestCallback) {
        // Set before queueing, so the flag is already true while the request waits.
        StateUtil.onLogin = true;
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                loginI(channelTag,sdkParams,requestCallback);
            }
        });
    }

    private void loginI(int channelTag,String sdkParams,final IRequestCallback<User> requestCallback){
        // The path /logins/login is appended to the configured login host, so a host of h gives
        // h/logins/login.
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getLoginUrl()+ "/logins/login";
        JSONObject params = new JSONObject();
        try {
            params.put("gameid", ChannelConfigUtil.getGameId());
            params.put("appid", ChannelConfigUtil.getAppId());
            params.put("channeltag", channelTag);
            params.put("sdkparams", sdkParams);
            RequestData requestData = new RequestData(url,params.toString());
            requestHandler.sendRequest(requestData,requestCallback);
        } catch (JSONException e) {
            e.printStackTrace();
            onLoginFailed(requestCallback, Constants.HTTP_PARSE_ERROR,"parse request failed");
        }
    }

    private void onLoginFailed(final IRequestCallback requestCallback, final int code, final String msg) {
        // With a null callback the error is dropped.
        if (requestCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, msg);
                }
            });
        }
    }
}
