/*
 * Contract that logs in with a channel tag and SDK parameters, returning a User.
 */
package com.gg.uni.sdk.request.iterf;

import com.gg.uni.sdk.bean.User;

public interface ILoginRequest {

    void login(int channelTag,String sdkParams,IRequestCallback<User> requestCallback);
}
