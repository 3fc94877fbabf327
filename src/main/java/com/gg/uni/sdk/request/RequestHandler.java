/*
 * Sends a JSON POST described by RequestData on a background scheduler and hands the result to the
 * callback on the main thread. Before sending it adds the session's dotlog uid as a "dotLogUdid"
 * header when one exists. Success needs both HTTP 200 and a body whose "code" equals
 * HTTP_SERVER_SUCCESS; the body's "data" string is then turned into the callback's result type by
 * reflection. A non-200 status or an exception increments the stored "gg_sdk_url_position" value,
 * and every failure reaches the callback through onFailed.
 */
package com.gg.uni.sdk.request;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.NetworkUtil;
import com.gg.sdk.core.network.RequestData;
import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.core.utils.TypeUtil;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.utils.Constants;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestHandler implements IRequestHandler{

    private static final String TAG = "RequestHandler";
    private ILogger logger;

    private IThreadScheduler scheduler;
    private Handler handler;

    public RequestHandler(ILogger logger){
        this.logger = logger;
        scheduler = new ThreadSchedulerImp(TAG);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public <T> void sendRequest(final RequestData requestData, final IRequestCallback<T> requestCallback) {
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                sendRequestI(requestData, requestCallback);
            }
        });
    }

    private <T> void sendRequestI(RequestData requestData, IRequestCallback<T> requestCallback) {
        String udid = GGUniSDKFactory.getSessionManager().getDotlogUid();
        if(!StringUtil.isTextEmpty(udid)) {
            Map<String, String> header = requestData.getHeader();
            // Requests without headers get a new map, so the uid header is added either way.
            if(header==null){
                header = new HashMap<>();
            }
            header.put("dotLogUdid", udid);
            requestData.setHeader(header);
        }

        ResponseData responseData = new ResponseData(requestData);
        responseData.setCode(Constants.HTTP_SERVER_ERROR);
        // Reported when the request throws, or when the HTTP response carries code 0.
        int code = Constants.HTTP_NETWORK_ERROR; // 默认

        String msg = null;
        try {
            responseData = NetworkUtil.openPostJsonHttpUrlConnection(requestData);

            // Kept as the message for non-200 responses; replaced by the body's "msg" when HTTP is
            // 200 but the business code is not success.
            msg = responseData.getErrorMsg();
            if(responseData.getCode()==HttpURLConnection.HTTP_OK) {
                JSONObject jsonObject = new JSONObject(responseData.getData());

                // A missing "code" reads as 0 through optInt and counts as a failure unless 0 is
                // the success code.
                code = jsonObject.optInt("code");
                if (code == Constants.HTTP_SERVER_SUCCESS) {
                    createSuccessData(jsonObject.optString("data"), requestCallback);
                    return;
                } else {
                    msg = jsonObject.optString("msg");
                }
            }else{
                // Only transport-level failures move the index; a 200 with a failing business code
                // does not.
                int newPosition = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0) + 1;
                SPProxy.getDefaultSP().putInt("gg_sdk_url_position", newPosition);

                // A response code of 0 is not passed on, so the network-error default is reported
                // instead.
                if(responseData.getCode()!=0){
                    code = responseData.getCode();
                }
            }

        } catch (Exception e) {
            int newPosition = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0) + 1;
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", newPosition);

            e.printStackTrace();
            msg = e.getMessage();
        }

        onFailed(requestCallback, code, msg);
    }

    private void onFailed(final IRequestCallback requestCallback, final int code, final String msg) {
        if(requestCallback!=null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onFailed(code, msg);
                }
            });
        }
    }

    private <T> void onSuccess(final IRequestCallback<T> requestCallback, final T result) {
        if(requestCallback!=null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestCallback.onSuccess(result);
                }
            });
        }
    }

    /**
     * The result type is the class name TypeUtil reports for the callback's IRequestCallback type.
     * Void gives a null result; any other class must have a public constructor taking one String,
     * so a String type yields the "data" text itself. Any reflection failure, including a null
     * callback making getClass throw, ends in HTTP_PARSE_ERROR, and a null callback then gets
     * nothing.
     */
    private <T> void createSuccessData(String resultString, IRequestCallback<T> requestCallback) {
        try {
            String resultClass = TypeUtil.getInterfaceType(requestCallback.getClass(),
                    IRequestCallback.class.getName());
            if (Void.class.getName().equals(resultClass)) {
                onSuccess(requestCallback, null);
            } else {
                Class clazz = Class.forName(resultClass);
                T result = (T) clazz.getConstructor(String.class).newInstance(resultString);
                onSuccess(requestCallback, result);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailed(requestCallback, Constants.HTTP_PARSE_ERROR, "parse response failed");
    }
}
