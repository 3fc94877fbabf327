/*
 * Lazily builds and caches the five channel API objects, each wired with the dependencies stored
 * by init. init must run before any getter, because each object copies those references only when
 * it is first built. A later init call does not rebuild objects that are already cached.
 */
package com.gg.uni.sdk.jiuyou;

import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.uniapi.IAPIFactory;
import com.gg.uni.sdk.uniapi.IActivityAPI;
import com.gg.uni.sdk.uniapi.IExpandAPI;
import com.gg.uni.sdk.uniapi.IInitAPI;
import com.gg.uni.sdk.uniapi.ILoginAPI;
import com.gg.uni.sdk.uniapi.IPayAPI;
import com.gg.uni.sdk.utils.IGGSessionManager;

public class APIFactoryImp implements IAPIFactory {

    private ICallbackManager callbackManager;
    private ILogger logger;
    private IRequestProxy requestProxy;
    private IGGSessionManager sessionManager;
    private IMetaDataTool metaDataTool;

    private IActivityAPI mActivityAPI;
    private IPayAPI mPayAPI;
    private ILoginAPI mLoginAPI;
    private IExpandAPI mExpandAPI;
    private IInitAPI mInitAPI;


    /**
     * Only stores references. Nothing is constructed until a getter is called.
     */
    @Override
    public void init(ICallbackManager callbackManager, ILogger logger, IMetaDataTool metaDataTool, IRequestProxy requestProxy, IGGSessionManager sessionManager) {
        this.callbackManager = callbackManager;
        this.logger = logger;
        this.metaDataTool = metaDataTool;
        this.requestProxy = requestProxy;
        this.sessionManager = sessionManager;
    }


    @Override
    public IActivityAPI getActivityAPI() {
        // Each getter builds its object once and returns the same instance afterwards. Each passes
        // only the dependencies its constructor takes; for example, LoginAPIImp gets logger,
        // callbackManager and requestProxy.
        if (mActivityAPI == null) {
            mActivityAPI = new ActivityAPIImp(callbackManager, metaDataTool, sessionManager, logger, requestProxy);
        }
        return mActivityAPI;
    }

    @Override
    public IPayAPI getPayAPI() {
        if (mPayAPI == null) {
            mPayAPI = new PayAPIImp(sessionManager, callbackManager, requestProxy, metaDataTool, logger);
        }
        return mPayAPI;
    }

    @Override
    public ILoginAPI getLoginAPI() {
        if (mLoginAPI == null) {
            mLoginAPI = new LoginAPIImp(logger, callbackManager, requestProxy);
        }
        return mLoginAPI;
    }


    @Override
    public IExpandAPI getExpandAPI() {
        if (mExpandAPI == null) {
            mExpandAPI = new ExpandAPIImp(callbackManager);
        }
        return mExpandAPI;
    }

    @Override
    public IInitAPI getInitAPI() {
        if(mInitAPI == null) {
            mInitAPI = new InitAPIImp(callbackManager, requestProxy, sessionManager, metaDataTool);
        }
        return mInitAPI;
    }

}
