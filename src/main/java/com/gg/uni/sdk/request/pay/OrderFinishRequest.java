/*
 * Confirms a finished order with the pay server and, unlike the other requests, makes the HTTP
 * call itself instead of going through the shared request handler. finishOrder queues the work on
 * a background scheduler. The queued step adds the game id, app id and order id to the caller's
 * JSON object, posts it with the user's token header to the channel-specific finish path, and
 * inspects the response. Success requires HTTP 200 with the body exactly "success". Every outcome,
 * success or failure, reaches the callback through the main-thread handler.
 */
package com.gg.uni.sdk.request.pay;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.IOrderFinishRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.Constants;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrderFinishRequest implements IOrderFinishRequest {
    private ILogger logger;
    private IThreadScheduler scheduler;
    private Handler handler;

    private static final String TAG = OrderFinishRequest.class.getSimpleName();

    public OrderFinishRequest(ILogger logger){
        this.logger = logger;
        this.scheduler = new ThreadSchedulerImp(TAG);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void finishOrder(final String orderId, final JSONObject sdkParam, final int channelTag,final IRequestCallback<String> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                finishOrderI(orderId,sdkParam,channelTag,requestCallback);
            }
        });
    }

    private void finishOrderI(String orderId,JSONObject sdkParam,int channelTag,final IRequestCallback<String> requestCallback){
        // The channel tag becomes the last path segment, so tag 3 gives payUrl/order/finish/3.
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getPayUrl()+ "/order/finish/"+channelTag;
        // This starts as a network error, so an exception before any response still reports this
        // code.
        int errorCode = Constants.HTTP_NETWORK_ERROR;
        String errorMsg;
        try {
            // These puts modify the caller's JSONObject. A null sdkParam throws here and is
            // reported with the exception's message and the network error code.
            sdkParam.put("game_id", ChannelConfigUtil.getGameId());
            sdkParam.put("app_id", ChannelConfigUtil.getAppId());
            sdkParam.put("order_id", orderId);
            final RequestData requestData = new RequestData(url,sdkParam.toString());
            Map<String,String> headerMap = new HashMap<>();
            headerMap.put("token",GGUniSDKFactory.getSessionManager().getUser().getAccessToken());
            requestData.setHeader(headerMap);
            final ResponseData responseData = NetworkUtil.openPostJsonHttpUrlConnection(requestData);
            // From here the HTTP status itself is the error code, so a 500 is passed through
            // unchanged.
            errorCode = responseData.getCode();
            if (responseData.getCode() == HttpURLConnection.HTTP_OK){
                // only a body of "success" confirms the order; any other body counts as a server error
                if ("success".equals(responseData.getData())){
                    if (requestCallback != null){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                requestCallback.onSuccess(responseData.getData());
                            }
                        });

                    }
                    // Returning here skips the failure path below.
                    return;
                }else{
                    // For example, status 200 with a body of "fail" ends here, and the message
                    // then comes from responseData.getErrorMsg().
                    errorCode = Constants.HTTP_SERVER_ERROR;
                }
            }
            // A status of 0 is reported as HTTP_NETWORK_ERROR instead.
            if (errorCode == 0){
                errorCode = Constants.HTTP_NETWORK_ERROR;
            }
            errorMsg = responseData.getErrorMsg();
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
        }
        onFailed(requestCallback,errorCode,errorMsg);
    }

    private void onFailed(final IRequestCallback requestCallback, final int code, final String errorMessage) {
        // With a null callback the failure is dropped, and a non-null callback is always invoked
        // on the main thread.
        if (requestCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, errorMessage);
                }
            });
        }
    }
}
