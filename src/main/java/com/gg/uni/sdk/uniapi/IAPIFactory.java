/*
 * Declares the factory that hands out the SDK's init, login, pay, extension and lifecycle API
 * objects, and takes its shared callback, logging, metadata, request and session collaborators
 * through init.
 */
package com.gg.uni.sdk.uniapi;

import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.utils.IGGSessionManager;

public interface IAPIFactory {
    IInitAPI getInitAPI();

    ILoginAPI getLoginAPI();

    IPayAPI getPayAPI();

    IExpandAPI getExpandAPI();

    IActivityAPI getActivityAPI();

    /**
     * 对工厂进行一些初始化设置
     */
    void init(ICallbackManager callbackManager, ILogger logger, IMetaDataTool meta, IRequestProxy requestProxy, IGGSessionManager sessionManager);
}
