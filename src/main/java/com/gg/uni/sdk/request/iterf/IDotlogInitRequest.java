/*
 * Contract that sends a JSON object for dotlog initialisation and reports a string result.
 */
package com.gg.uni.sdk.request.iterf;

import org.json.JSONObject;

public interface IDotlogInitRequest {
    void initDotlog(JSONObject jsonObject, final IRequestCallback<String> requestCallback);
}
