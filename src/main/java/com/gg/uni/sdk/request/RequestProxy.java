/*
 * Hands out the SDK's request objects by passing each getter straight to the matching static
 * getter on GGUniSDKFactory. It keeps no state of its own, so whether a caller gets a shared or a
 * fresh instance is decided entirely by the factory, and adding a request type means adding both
 * an interface method and a factory getter.
 */
package com.gg.uni.sdk.request;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.request.iterf.IApiConfigReader;
import com.gg.uni.sdk.request.iterf.IDotlogInitRequest;
import com.gg.uni.sdk.request.iterf.IInitRequest;
import com.gg.uni.sdk.request.iterf.ILoginRequest;
import com.gg.uni.sdk.request.iterf.ILogoffRequest;
import com.gg.uni.sdk.request.iterf.IOrderFinishRequest;
import com.gg.uni.sdk.request.iterf.IPayRequest;
import com.gg.uni.sdk.request.iterf.IPostRoleInfoRequest;
import com.gg.uni.sdk.request.iterf.IRequestProxy;

/**
 * gg sdk 请求代理实现类，代理所有的请求接口
 */
public final class RequestProxy implements IRequestProxy {

    @Override
    public ILoginRequest getLoginRequest() {
        return GGUniSDKFactory.getLoginRequest();
    }

    @Override
    public IApiConfigReader getApiConfigReader() {
        return GGUniSDKFactory.getApiConfigReader();
    }

    @Override
    public IInitRequest getInitRequest(){
        return GGUniSDKFactory.getInitRequest();
    }

    @Override
    public IPayRequest getPayRequest() {
        return GGUniSDKFactory.getPayRequest();
    }

    /**
     * Named differently from the factory method it calls, getOrderFinishRequest; both refer to the
     * order-finish request.
     */
    @Override
    public IOrderFinishRequest getFinishOrderRequest() {
        return GGUniSDKFactory.getOrderFinishRequest();
    }

    @Override
    public IPostRoleInfoRequest getPostRoleInfoRequest() {
        return GGUniSDKFactory.getPostRoleInfoRequest();
    }

    @Override
    public IDotlogInitRequest getDotlogInitRequest() {
        return GGUniSDKFactory.getDotlogInitRequest();
    }

    @Override
    public ILogoffRequest getLogoffRequest() {
        return GGUniSDKFactory.getLogoffRequest();
    }
}
