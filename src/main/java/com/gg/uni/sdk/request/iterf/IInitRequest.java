package com.gg.uni.sdk.request.iterf;

import java.util.Map;

import org.json.JSONArray;

/**
 * Sends the channel tag and package list, and expects a map of string values back.
 */
public interface IInitRequest {
    void init(int channelTag,JSONArray pkgList,final IRequestCallback<Map<String,String>> requestFuture);
}
