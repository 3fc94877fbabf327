/*
 * Declares a holder for session state shared across the SDK: server config, current user, data-log
 * uid, application context and the game's role info, each with a getter and a setter.
 */
package com.gg.uni.sdk.utils;

import android.content.Context;

import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.bean.ServerConfig;
import com.gg.uni.sdk.bean.User;

public interface IGGSessionManager {
    ServerConfig getApiConfig();

    void setApiConfig(ServerConfig config);

    User getUser();

    void setUser(User user);

    String getDotlogUid();

    void setDotlogUid(String uid);

    Context getContext();

    void setContext(Context context);

    GameRoleInfo getGameRoleInfo();

    void setGameRoleInfo(GameRoleInfo gameRoleInfo);
}
