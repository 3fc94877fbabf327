/*
 * Hands out the SDK's shared services and request objects through static getters. Most getters
 * create their object on the first call and return that same object afterwards. The login, logoff,
 * init and request-handler getters build a new object on every call instead. Request objects that
 * take a logger get it from getLogger, so they share one Logger. getAPIFactory loads a
 * channel-specific factory class by reflection, using the channel name, and wires it to the
 * callback manager, logger, request proxy and session manager held here, plus the metadata tool
 * from ChannelConfigUtil.
 */
package com.gg.uni.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gg.uni.sdk.api.IApplicationCache;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.IGGUniSDKApi;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.api.imp.ApplicationCache;
import com.gg.uni.sdk.api.imp.CallbackManager;
import com.gg.uni.sdk.api.imp.GGUniSDKApi;
import com.gg.uni.sdk.api.imp.Logger;
import com.gg.uni.sdk.api.imp.MetaDataTool;
import com.gg.uni.sdk.datalog.DataLog;
import com.gg.uni.sdk.datalog.IDataLog;
import com.gg.uni.sdk.request.ApiConfigReader;
import com.gg.uni.sdk.request.RequestHandler;
import com.gg.uni.sdk.request.RequestProxy;
import com.gg.uni.sdk.request.init.DotlogInitRequest;
import com.gg.uni.sdk.request.init.InitRequest;
import com.gg.uni.sdk.request.iterf.IApiConfigReader;
import com.gg.uni.sdk.request.iterf.IDotlogInitRequest;
import com.gg.uni.sdk.request.iterf.IInitRequest;
import com.gg.uni.sdk.request.iterf.ILoginRequest;
import com.gg.uni.sdk.request.iterf.ILogoffRequest;
import com.gg.uni.sdk.request.iterf.IOrderFinishRequest;
import com.gg.uni.sdk.request.iterf.IPayRequest;
import com.gg.uni.sdk.request.iterf.IPostRoleInfoRequest;
import com.gg.uni.sdk.request.iterf.IRequestHandler;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.request.login.LoginRequest;
import com.gg.uni.sdk.request.login.PostRoleInfoRequest;
import com.gg.uni.sdk.request.logoff.LogoffRequest;
import com.gg.uni.sdk.request.pay.OrderFinishRequest;
import com.gg.uni.sdk.request.pay.PayRequest;
import com.gg.uni.sdk.uniapi.IAPIFactory;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.gg.uni.sdk.utils.GGSessionManager;
import com.gg.uni.sdk.utils.IGGSessionManager;

final public class GGUniSDKFactory {

    /**
     * 获取GGUniSDK接口
     */
    public static IGGUniSDKApi getGGUniSDKApi(){
        // Delegates to GGUniSDKApi.getInstance(); this class keeps no reference of its own.
        return GGUniSDKApi.getInstance();
    }



    /**
     * Created on the first getLogger call and then passed into the request objects below, so they
     * all log through this one instance.
     */
    private static ILogger logger;

    /**
     * 获取日志接口
     */
    public static ILogger getLogger(){
        if(logger==null){
            logger = new Logger();
        }
        return logger;
    }


    private static IMetaDataTool metaDataTool;

    /**
     * 获取读取AndroidManifest中信息的工具接口
     */
    public static IMetaDataTool getMetaDataTool(Context context){
        if(metaDataTool==null){
            metaDataTool = new MetaDataTool(context);
        }
        // The tool is constructed with the Context from the first call, but init runs on every
        // call, so each caller's Context is applied to the shared tool before it is returned.
        metaDataTool.init(context);
        return metaDataTool;
    }

    private static ICallbackManager callbackManager;

    /**
     * 获取回调管理的实例
     */
    public static ICallbackManager getCallbackManager(){
        if(callbackManager==null){
            callbackManager = new CallbackManager();
        }
        return callbackManager;
    }


    private  static IApplicationCache applicationCache;

    /**
     * 获取Application缓存接口
     */
    public static IApplicationCache getApplicationCache(Application application){
        // The Application argument is only used on the first call; later calls return the cached
        // object even if a different Application is passed.
        if(applicationCache==null){
            applicationCache = new ApplicationCache(application);
        }
        return applicationCache;
    }

    /**
     * 获取登录请求
     */
    public static ILoginRequest getLoginRequest(){
        // A new LoginRequest is built per call, unlike the cached pay request, so separate calls
        // do not share a request object.
        return new LoginRequest(getLogger());
    }

    public static ILogoffRequest getLogoffRequest(){
        return new LogoffRequest(getLogger());
    }

    public static IInitRequest getInitRequest(){

        // Unlike the other request objects, this one is built without the logger.
        return new InitRequest();
    }


    private static IPayRequest payRequest;

    public static IPayRequest getPayRequest(){

        if(payRequest==null){
            // Built once; every later getPayRequest call returns this same object.
            payRequest = new PayRequest(getLogger());
        }
        return payRequest;
    }


    private static IOrderFinishRequest orderFinishRequest;

    public static IOrderFinishRequest getOrderFinishRequest(){
        if(orderFinishRequest==null){
            orderFinishRequest = new OrderFinishRequest(getLogger());
        }
        return orderFinishRequest;
    }

    public static IRequestHandler getRequestHandler(){
        // A new handler per call, each given the shared logger.
        return new RequestHandler(getLogger());
    }


    private static IRequestProxy requestProxy;

    public static IRequestProxy getRequestProxy(){
        if(requestProxy==null){
            requestProxy = new RequestProxy();
        }
        return requestProxy;
    }

    private static IApiConfigReader apiConfigReader;

    public static IApiConfigReader getApiConfigReader(){
        if(apiConfigReader==null){
            apiConfigReader = new ApiConfigReader(getLogger());
        }
        return apiConfigReader;
    }


    private static IGGSessionManager sessionManager;

    public static IGGSessionManager getSessionManager(){
        if(sessionManager==null){
            sessionManager = new GGSessionManager();
        }
        return sessionManager;
    }


    // 工厂
    private static IAPIFactory apiFactory;
    public static com.gg.uni.sdk.uniapi.IAPIFactory getAPIFactory() {
        if (apiFactory == null) {
            // Declared outside the try so the failure message below can still report the channel
            // value that was read.
            String channel = null;
            try {
                channel = ChannelConfigUtil.getChannelName();
                // Both an empty value and the literal text "null" count as missing; this
                // RuntimeException is not one of the caught types, so it leaves the method
                // directly.
                if (TextUtils.isEmpty(channel) || "null".equals(channel)){
                    throw new RuntimeException("APIFactory init failed , channel name is empty");
                }
                // The class name is built from the channel: for example, channel "abc" loads
                // com.gg.uni.sdk.abc.APIFactoryImp, which needs a no-arg constructor for
                // newInstance.
                Class<?> clazz = Class.forName("com.gg.uni.sdk." + channel + ".APIFactoryImp");
                apiFactory = (IAPIFactory) clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if(apiFactory == null){
                throw new RuntimeException("APIFactory init failed , channel ==> "+channel);
            }
        }
        // Runs on every call, not only after creation, so the cached factory is re-initialised
        // with the same shared collaborators each time; the metadata tool here comes from
        // ChannelConfigUtil, not from this class's getMetaDataTool.
        apiFactory.init(getCallbackManager(), getLogger(), ChannelConfigUtil.getMetaDataTool(), getRequestProxy(), getSessionManager());
        return apiFactory;
    }


    private static IPostRoleInfoRequest postRoleInfoRequest;
    public static IPostRoleInfoRequest getPostRoleInfoRequest(){
        if(postRoleInfoRequest == null){
            postRoleInfoRequest = new PostRoleInfoRequest(getLogger());
        }
        return postRoleInfoRequest;
    }

    private static IDotlogInitRequest dotlogInitRequest;



    public static IDotlogInitRequest getDotlogInitRequest(){

        if(dotlogInitRequest==null){
            dotlogInitRequest = new DotlogInitRequest();
        }
        return dotlogInitRequest;
    }


    private static IDataLog dataLog;

    public static IDataLog getDataLog(){

        if(dataLog==null){
            dataLog = new DataLog();
        }

        return dataLog;
    }

}
