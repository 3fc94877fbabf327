/*
 * Posts the caller's JSON unchanged to the session's login base URL plus "/dotlog/init" through
 * the shared RequestHandler, so the session's API config must already be loaded.
 */
package com.gg.uni.sdk.request.init;

import com.gg.sdk.core.network.RequestData;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.request.iterf.IDotlogInitRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.request.iterf.IRequestHandler;

import org.json.JSONObject;

/**
 * dotlog 初始化请求类接口实现类
 */
public class DotlogInitRequest implements IDotlogInitRequest {

    private IRequestHandler requestHandler = GGUniSDKFactory.getRequestHandler();

    @Override
    public void initDotlog(final JSONObject param, IRequestCallback<String> requestCallback) {
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getLoginUrl() + "/dotlog/init";

        // A null param throws here on the caller's thread, before anything is queued.
        RequestData requestData = new RequestData(url, param.toString());

        requestHandler.sendRequest(requestData, requestCallback);
    }

}
