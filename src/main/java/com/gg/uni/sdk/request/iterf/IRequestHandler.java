/*
 * Contract that sends a prepared request and delivers its typed result to a callback.
 */
package com.gg.uni.sdk.request.iterf;

import com.gg.sdk.core.network.RequestData;

public interface IRequestHandler {

    <T> void sendRequest(RequestData requestData, IRequestCallback<T> requestCallback);
}
