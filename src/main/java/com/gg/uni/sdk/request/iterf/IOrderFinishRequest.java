/*
 * Contract that confirms an order by id with channel parameters, reporting a string result.
 */
package com.gg.uni.sdk.request.iterf;

import org.json.JSONObject;

public interface IOrderFinishRequest {
    void finishOrder(String orderId,JSONObject sdkParam,int channelTag,IRequestCallback<String> requestCallback);
}
