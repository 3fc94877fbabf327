/*
 * Contract for fetching the server configuration, delivered asynchronously through a callback.
 */
package com.gg.uni.sdk.request.iterf;

import com.gg.uni.sdk.bean.ServerConfig;

public interface IApiConfigReader {
    void getApiConfig(final IRequestCallback<ServerConfig> requestCallback);
}
