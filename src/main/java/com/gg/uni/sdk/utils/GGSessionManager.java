/*
 * Plain holder behind IGGSessionManager: every getter returns what its setter last stored, nothing
 * is persisted, and null is accepted, which is how a session is cleared. user, dotlogUid and
 * gameRoleInfo are volatile, so a value set on one thread is seen at once by readers on others;
 * apiConfig and context are plain fields.
 */
package com.gg.uni.sdk.utils;

import android.content.Context;

import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.bean.ServerConfig;
import com.gg.uni.sdk.bean.User;

/**
 * In-memory session: server config, logged-in user, dotlog uid, application context and current
 * game role.
 */
public class GGSessionManager implements IGGSessionManager {
    private ServerConfig apiConfig;
    private volatile User user;
    private volatile String dotlogUid;
    private Context context;
    private volatile GameRoleInfo gameRoleInfo;

    @Override
    public ServerConfig getApiConfig() {
        return apiConfig;
    }

    @Override
    public void setApiConfig(ServerConfig config) {
        this.apiConfig = config;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String getDotlogUid() {
        return dotlogUid;
    }

    @Override
    public void setDotlogUid(String uid) {
        this.dotlogUid = uid;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    @Override
    public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
        this.gameRoleInfo = gameRoleInfo;
    }
}
