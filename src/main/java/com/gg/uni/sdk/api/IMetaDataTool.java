/*
 * Receives a Context through init and returns metadata values as strings, looked up by key.
 */
package com.gg.uni.sdk.api;

import android.content.Context;

public interface IMetaDataTool {
    void init(Context context);
    String getMetaData(String key);
}
