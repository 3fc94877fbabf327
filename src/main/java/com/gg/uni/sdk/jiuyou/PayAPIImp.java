/*
 * Pays in two stages. The backend first creates an Order for the jiuyou channel id, then the
 * Order's payParam JSON is copied into SDKParams and handed to UCGameSdk.pay. Failures at either
 * stage go to callbackManager.onPayFailed with their own error codes. Results after the SDK
 * payment starts come through JYSDKCallback events, and the shared receiver is refreshed with this
 * class's collaborators and the payment info before the SDK call.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.bean.Order;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.jiuyou.core.Constants;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.uniapi.IPayAPI;
import com.gg.uni.sdk.utils.IGGSessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付接口实现
 */

public class PayAPIImp implements IPayAPI {
    private final ICallbackManager callbackManager;
    private final IRequestProxy requestProxy;
    private final IGGSessionManager sessionManager;
    private final IMetaDataTool metaDataTool;
    private final ILogger logger;

    PayAPIImp(IGGSessionManager sessionManager, ICallbackManager callbackManager, IRequestProxy requestProxy, IMetaDataTool metaDataTool, ILogger logger){
        this.callbackManager = callbackManager;
        this.requestProxy = requestProxy;
        this.sessionManager = sessionManager;
        this.metaDataTool = metaDataTool;
        this.logger = logger;
    }

    /**
     * 获取Order信息
     * @param activity Activity
     * @param paymentInfo 支付信息
     */
    @Override
    public void pay(final Activity activity, final PaymentInfo paymentInfo) {
        // The backend creates the order first, with the jiuyou channel id and an empty string; the
        // SDK payment starts only once that succeeds.
        requestProxy.getPayRequest().pay(paymentInfo, Constants.JIUYOU_CHANNEL_ID, "", new IRequestCallback<Order>() {
            @Override
            public void onSuccess(Order data) {
                startPay(activity, data, paymentInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The status defaults to ERR_SERVER. HTTP_NETWORK_ERROR becomes ERR_NETWORK and
                // HTTP_SERVER_ERROR_NGET_TOKEN_FAILE becomes ERR_LOGIN_FAILED, and the backend
                // message is kept.
                int status = GGUniSDKErrorCode.ERR_SERVER;
                switch (code){
                    case com.gg.uni.sdk.utils.Constants.HTTP_NETWORK_ERROR:
                        status = GGUniSDKErrorCode.ERR_NETWORK;
                        break;
                    case com.gg.uni.sdk.utils.Constants.HTTP_SERVER_ERROR_NGET_TOKEN_FAILE:
                        status = GGUniSDKErrorCode.ERR_LOGIN_FAILED;
                        break;
                }
                if(callbackManager != null){
                    callbackManager.onPayFailed(status, msg);
                }
            }
        });

    }

    /**
     * 开始支付
     * @param activity Activity
     * @param order Order
     * @param paymentInfo PaymentInfo
     */
    private void startPay(final Activity activity, Order order, PaymentInfo paymentInfo){
        try {
            SDKParams params = paySDKParams(order, paymentInfo);
            // A null result means paySDKParams has already reported the failure, so returning here
            // avoids a second onPayFailed.
            if(params == null)return;
            logger.logD("九游发起支付："+params);


            /*初始化sdkDelegate*/
            JYSDKCallback.getCallback(callbackManager, metaDataTool,sessionManager, logger, requestProxy).setGgPaymentInfo(paymentInfo);
            /*支付*/
            UCGameSdk.defaultSdk().pay(activity, params);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            if(callbackManager != null){
                // A missing Activity maps to ERR_PAY_FAILED with the exception message.
                callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_PAY_FAILED, "支付失败："+e.getMessage());
            }
        } catch (AliNotInitException e) {
            e.printStackTrace();
            if(callbackManager != null){
                // An SDK that is not initialised or still initialising maps to ERR_SDK_NOT_INITED.
                callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "未初始化或正在初始化");
            }
        }
    }


    private SDKParams paySDKParams(Order order, PaymentInfo paymentInfo){
        // payParam must be a JSON object. optString turns missing keys into empty strings, so
        // {"amount":"6.00","cpOrderId":"A1"} yields an empty accountId, signType and sign.
        String paymentParam = order.getPayParam();
        try {
            JSONObject jsonObject = new JSONObject(paymentParam);
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("amount", jsonObject.optString("amount"));
            sdkParams.put("cpOrderId", jsonObject.optString("cpOrderId"));
            sdkParams.put("accountId", jsonObject.optString("accountId"));
            sdkParams.put("signType", jsonObject.optString("signType"));
            sdkParams.put("sign", jsonObject.optString("sign"));
            return sdkParams;
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable payParam is reported as ERR_PAY_FAILED, and null is returned so that
            // startPay stops.
            if(callbackManager != null){
                callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_PAY_FAILED, "支付失败");
            }
        }
        return null;
    }

}
