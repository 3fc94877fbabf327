/*
 * Groups one accessor per request contract, so callers obtain every network request implementation
 * from a single object.
 */
package com.gg.uni.sdk.request.iterf;

public interface IRequestProxy {

    IDotlogInitRequest getDotlogInitRequest();

    IInitRequest getInitRequest();

    ILoginRequest getLoginRequest();

    ILogoffRequest getLogoffRequest();

    IPostRoleInfoRequest getPostRoleInfoRequest();

    IPayRequest getPayRequest();

    IOrderFinishRequest getFinishOrderRequest();

    IApiConfigReader getApiConfigReader();

}
