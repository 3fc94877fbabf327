/*
 * Creates an order on the pay server on the caller's thread. It builds a JSON body from the game
 * and app ids, the payment info, the channel tag and the SDK parameters, and attaches the
 * logged-in user's access token as the token header. It then posts the request to the order-create
 * path of the pay host through the shared request handler, which reports the result. Any exception
 * while building the request is reported synchronously as a parse error.
 */
package com.gg.uni.sdk.request.pay;

import com.gg.sdk.core.network.RequestData;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.bean.Order;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.request.iterf.IPayRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayRequest implements IPayRequest {

    private static final String TAG = "PayRequest";

    private ILogger logger;

    private IRequestHandler requestHandler;

    public PayRequest(ILogger logger) {
        this.logger = logger;
        requestHandler = GGUniSDKFactory.getRequestHandler();
    }

    @Override
    public void pay(PaymentInfo paymentInfo, int channelTag, String sdkParams, final IRequestCallback<Order> requestCallback) {
        // The order-create path /order/create/v3 is appended to the pay host, not the login host
        // used by login and logoff.
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getPayUrl()+ "/order/create/v3";
        JSONObject params = new JSONObject();
        try {
            params.put("game_id", ChannelConfigUtil.getGameId());
            params.put("app_id", ChannelConfigUtil.getAppId());
            params.put("product_id", paymentInfo.getProductId());
            params.put("product_name", paymentInfo.getName());
            params.put("channel_tag", channelTag);
            params.put("amount", paymentInfo.getAmount());
            params.put("sign", paymentInfo.getSign());
            params.put("callback", paymentInfo.getCallback());
            // The currency is fixed to CNY whatever the payment info holds.
            params.put("currency", "CNY");
            // user_data nests the dotlog uid and the game's ext data, and is then sent as a JSON
            // string rather than a nested object.
            JSONObject userData = new JSONObject();
            userData.put("dotLogUdid", GGUniSDKFactory.getSessionManager().getDotlogUid());
            userData.put("data", paymentInfo.getExt());
            params.put("user_data", userData.toString());
            params.put("game_role_id", paymentInfo.getGameRoleId());
            params.put("game_role_level", paymentInfo.getGameRoleLevel());
            params.put("game_role_vlevel", paymentInfo.getGameRoleVLevel());
            params.put("game_role_sex", paymentInfo.getGameRoleSex());
            params.put("game_role_area", paymentInfo.getGameRoleArea());
            params.put("sdkparams", sdkParams);
            RequestData requestData = new RequestData(url, params.toString());
            Map<String,String> headerMap = new HashMap<>();
            // If getUser returns null, the call throws here, and the catch turns the exception
            // into a parse error.
            headerMap.put("token",GGUniSDKFactory.getSessionManager().getUser().getAccessToken());
            requestData.setHeader(headerMap);
            requestHandler.sendRequest(requestData, requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(requestCallback, Constants.HTTP_PARSE_ERROR,"parse request failed");
        }
    }

    private void onFailed(IRequestCallback requestCallback, int code, String msg) {
        // This runs on the caller's thread, because the class has no main-looper handoff.
        if (requestCallback != null) {
            requestCallback.onFailed(code, msg);
        }
    }
}
