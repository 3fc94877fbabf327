/*
 * Turns channel SDK events, delivered to the @Subscribe methods of this SDKEventReceiver, into
 * ICallbackManager callbacks for the game. Initialisation takes a chain: after the SDK's init
 * event, initApiConfig fetches the server config and stores it in the session manager, and
 * initParams then asks the backend for the channel parameters and compares their gameID with the
 * app meta-data before the game sees onInitSuccess. A login sid goes through serverLogin to the
 * backend, which returns the User handed to the game. Logout and account switch clear the user and
 * role held by the session manager. One shared instance lives in a static field, and getCallback
 * creates it once and re-injects its collaborators on later calls.
 */
package com.gg.uni.sdk.jiuyou;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;

import com.gg.sdk.core.utils.StringUtil;
import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.bean.ServerConfig;
import com.gg.uni.sdk.bean.User;
import com.gg.uni.sdk.jiuyou.core.Constants;
import com.gg.uni.sdk.request.iterf.IInitRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.utils.IGGSessionManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 九游SDK回调中心
 */

public class JYSDKCallback extends SDKEventReceiver {

    private ILogger logger;
    private ICallbackManager callbackManager;
    private IRequestProxy requestProxy;
    private IMetaDataTool metaDataTool;
    /**
     * Set by PayAPIImp.startPay just before the SDK payment starts.
     */
    private PaymentInfo ggPaymentInfo;
    private IGGSessionManager sessionManager;
    /**
     * Created lazily by getCallback and then reused, so every caller shares one receiver.
     */
    private static JYSDKCallback callback;

    /**
     * Delegates to init so that getCallback can run the same assignments again on an existing
     * instance.
     */
    public JYSDKCallback(ICallbackManager callbackManager, IMetaDataTool metaDataTool, IGGSessionManager sessionManager, ILogger logger, IRequestProxy requestProxy){
//        初始化
        init(callbackManager, metaDataTool, sessionManager, logger, requestProxy);
    }
    /**
     * Overwrites all five collaborators. Only callbackManager is null-checked by the handlers, so
     * sessionManager, requestProxy and metaDataTool must be non-null.
     */
    private void init(ICallbackManager callbackManager, IMetaDataTool metaDataTool, IGGSessionManager sessionManager, ILogger logger, IRequestProxy requestProxy){
        this.callbackManager = callbackManager;
        this.metaDataTool = metaDataTool;
        this.sessionManager = sessionManager;
        this.logger = logger;
        this.requestProxy = requestProxy;
    }
    /**
     * The first call constructs the instance. Later calls keep the same object but replace its
     * collaborators, as PayAPIImp does before each payment.
     */
    public static JYSDKCallback getCallback(ICallbackManager callbackManager, IMetaDataTool metaDataTool, IGGSessionManager sessionManager, ILogger logger, IRequestProxy requestProxy) {
        if(callback == null){
            callback = new JYSDKCallback(callbackManager, metaDataTool, sessionManager, logger, requestProxy);
        }else {
            callback.init(callbackManager, metaDataTool, sessionManager, logger, requestProxy);
        }
        return callback;
    }

    public void setGgPaymentInfo(PaymentInfo ggPaymentInfo){
        this.ggPaymentInfo = ggPaymentInfo;
    }

    @Subscribe(event = 1)
    private void onInitSucc() {
        // The SDK's init success is not forwarded yet. The game's onInitSuccess waits for the two
        // backend requests that start here.
        initApiConfig();
    }

    @Subscribe(event = 2)
    private void onInitFailed(String msg) {
        if(callbackManager != null){
            // The SDK's failure message is passed through unchanged under ERR_INIT_FAILED.
            callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, msg);
        }
    }

    @Subscribe(event = 4)
    private void onLoginSucc(String sid) {
        // The sid from the SDK is verified by the backend, with the jiuyou channel id, before login
        // success reaches the game.
        serverLogin(sid, Constants.JIUYOU_CHANNEL_ID);
    }

    @Subscribe(event = 5)
    private void onLoginFailed(String msg) {
        if(callbackManager != null){
            callbackManager.onLoginFailed(GGUniSDKErrorCode.ERR_LOGIN_FAILED,msg);
        }
    }

    @Subscribe(event = 13)
    private void onLogoutSucc() {
        // The user and the role are cleared before the game is notified, so the session is already
        // empty inside onLogoutSuccess.
        sessionManager.setUser(null);
        sessionManager.setGameRoleInfo(null);
        if(callbackManager != null){
            callbackManager.onLogoutSuccess();
        }
    }

    @Subscribe(event = 14)
    private void onLogoutFailed() {
        if(callbackManager != null){
            // The handler gets no detail from the SDK, so a fixed message is sent.
            callbackManager.onLogoutFailed(GGUniSDKErrorCode.ERR_UNKNOWN, "登出失败");
        }

    }

    @Subscribe(event = 15)
    private void onExit(String data) {
        if(callbackManager != null){
            // The data argument is ignored, and quitting is always reported as success.
            callbackManager.onQuitSuccess();
        }

    }

    @Subscribe(event = 16)
    private void onExitCanceled(String data) {
        if(callbackManager != null){
            // Cancelling the exit passes the SDK's data string as the message under
            // ERR_USER_CANCEL.
            callbackManager.onQuitFailed(GGUniSDKErrorCode.ERR_USER_CANCEL, data);
        }

    }


    @Subscribe(event = 7)
    private void onCreateOrderSucc(OrderInfo orderInfo) {
        String msg;
        if (orderInfo != null) {
            // Builds a message such as "下单成功: 6.00,A1,W" from the order's amount, id and pay way.
            String data = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
            msg = "下单成功: " + data;
        } else {
            msg = "下单成功，支付结果未知: ";
        }
        if(callbackManager != null){
            // Order creation is reported through onPayFailed with ERR_PAY_NO_SUC_CALLBACK; no
            // pay-success callback is called anywhere in these files.
            callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_PAY_NO_SUC_CALLBACK, msg);
        }

    }

    @Subscribe(event = 8)
    private void onPayUserExit(OrderInfo orderInfo) {
        // With a null orderInfo, the message keeps only its prefix.
        String msg = "页面关闭,订单信息: ";
        if (orderInfo != null) {
            String data = orderInfo.getOrderAmount() + "," + orderInfo.getOrderId() + "," + orderInfo.getPayWay();
            msg = "页面关闭,订单信息: " + data;
        }

        if(callbackManager != null){
            callbackManager.onPayFailed(GGUniSDKErrorCode.ERR_USER_CANCEL, msg);
        }
    }


    @Subscribe(event = 23)
    private void onAccountSwitchRequest(String data) {

        // An account switch is handled exactly like a logout: the session is cleared and
        // onLogoutSuccess fires, and no new login is started here.
        sessionManager.setUser(null);
        sessionManager.setGameRoleInfo(null);
        if(callbackManager != null){
            callbackManager.onLogoutSuccess();
        }

    }
    private void initApiConfig(){
        // initParams runs only after the fetched config has been stored in the session manager.
        requestProxy.getApiConfigReader().getApiConfig(new IRequestCallback<ServerConfig>() {
            @Override
            public void onSuccess(ServerConfig data) {
                sessionManager.setApiConfig(data);
                /*检测初始化参数，是否匹配*/
                initParams();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed config fetch ends initialisation with the backend's message.
                if(callbackManager != null){
                    callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, msg);
                }
            }
        });

    }

    /**
     * 检测接入SDK时设置的 gameID和 九游服务器上配置的gameID是否匹配
     */
    private void initParams(){
        IInitRequest request = requestProxy.getInitRequest();
        // Only the "gameID" key is requested from the channel's backend parameters.
        JSONArray params = new JSONArray();
        params.put("gameID");
        request.init(Constants.JIUYOU_CHANNEL_ID, params, new IRequestCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                // A null map means no channel parameters came back, so init fails with a
                // configuration message.
                if (data == null) {
                    if(callbackManager != null){
                        callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, "开发者平台参数为空，请检查开发者平台参数配置");
                    }
                    return;
                }
                String gameID = metaDataTool.getMetaData("com_gg_uni_jiuyou_game_id");
                // replace removes every "game" substring, so a meta-data value "game123" becomes
                // "123".
                if(gameID != null)gameID = gameID.replace("game", "");
                String channelParams = data.get("channel_params");
                try {
                    JSONObject jsonObject = new JSONObject(channelParams);
                    String serverGameID = jsonObject.optString("gameID");
                    // The backend value must be non-empty and equal the local one. Server "123"
                    // against local "123" passes, while a missing local value always fails because
                    // equals(null) is false.
                    if (StringUtil.isTextEmpty(serverGameID) || !serverGameID.equals(gameID)) {
                        if(callbackManager != null){
                            callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, "九游 gameID错误");
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callbackManager != null){
                    callbackManager.onInitSuccess();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed backend request ends init with the backend's message.
                if(callbackManager != null){
                    callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, msg);
                }
            }
        });
    }

    /**
     * 向后台服务器验证sid
     * @param sid sid
     * @param channelId 渠道id
     */
    private void serverLogin(String sid, int channelId) {
        JSONObject params = new JSONObject();
        try {
            // The request body becomes a JSON string of the form {"sid":"..."}.
            params.put("sid",sid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The game gets onLoginSuccess only after the backend accepts the sid, and the User it
        // receives comes from the backend.
        requestProxy.getLoginRequest().login(channelId, params.toString(), new IRequestCallback<User>() {
            @Override
            public void onSuccess(User data) {

                if(callbackManager != null){
                    callbackManager.onLoginSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if(callbackManager != null){
                    int errorCode = GGUniSDKErrorCode.ERR_LOGIN_FAILED;
                    // HTTP_NETWORK_ERROR maps to ERR_NETWORK; every other backend code maps to
                    // ERR_LOGIN_FAILED.
                    if(code == com.gg.uni.sdk.utils.Constants.HTTP_NETWORK_ERROR)errorCode = GGUniSDKErrorCode.ERR_NETWORK;
                    callbackManager.onLoginFailed(errorCode, msg);
                }
            }
        });
    }
}
