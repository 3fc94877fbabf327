package com.gg.uni.sdk.request.iterf;

import java.util.Map;

import org.json.JSONArray;

/**
 * Sends the channel tag and the list of fields wanted, and expects a map of string values back.
 */
public interface IInitRequest {
    void init(int channelTag,JSONArray fields,final IRequestCallback<Map<String,String>> requestCallback);
}
