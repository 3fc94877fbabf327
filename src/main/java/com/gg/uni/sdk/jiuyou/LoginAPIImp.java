/*
 * Opens the channel SDK's login and reports only failures that are thrown at once; the login
 * result itself arrives later through JYSDKCallback's subscribed events.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.uc.gamesdk.UCGameSdk;

import com.gg.uni.sdk.GGUniLoginConfig;
import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.uniapi.ILoginAPI;

/**
 * 登录实现
 */

public class LoginAPIImp implements ILoginAPI {
    private ILogger logger;
    private ICallbackManager callbackManager;
    private IRequestProxy requestProxy;

    LoginAPIImp(ILogger logger, ICallbackManager callbackManager, IRequestProxy requestProxy){
        this.logger = logger;
        this.callbackManager = callbackManager;
        this.requestProxy = requestProxy;
    }

    /**
     * Guards against a null callbackManager and takes its arguments in the order message, code.
     */
    private void onFailed(String msg, int code){
        if(callbackManager != null){
            callbackManager.onLoginFailed(code, msg);
        }
    }

    @Override
    public void login(Activity activity, GGUniLoginConfig ggUniLoginConfig) {

        try {
            // The login config is ignored, and null is passed as the SDK's second argument.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            // A missing Activity maps to ERR_LOGIN_FAILED, and an SDK that is not initialised maps
            // to ERR_SDK_NOT_INITED.
            onFailed("登录失败："+e.getMessage(), GGUniSDKErrorCode.ERR_LOGIN_FAILED);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            onFailed("未初始化或正在初始化", GGUniSDKErrorCode.ERR_SDK_NOT_INITED);
        }
    }
}
