/*
 * Contract that uploads a game role's details, reporting a string result.
 */
package com.gg.uni.sdk.request.iterf;

import com.gg.uni.sdk.GameRoleInfo;

public interface IPostRoleInfoRequest {

    void postRoleInfo(GameRoleInfo gameRoleInfo, IRequestCallback<String> requestCallback);
}
