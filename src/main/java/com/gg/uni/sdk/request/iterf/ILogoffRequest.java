/*
 * Contract that logs off the session for an access token, reporting a string result.
 */
package com.gg.uni.sdk.request.iterf;

public interface ILogoffRequest {
    void logoff(String accessToken,IRequestCallback<String> requestCallback);
}
