/*
 * Holds a server-verified login response and lazily reads access_token, openid, expires_in and
 * params from it as strings, caching each value after its first read. When the JSON fails to
 * parse, every getter returns null. A missing key instead yields an empty string.
 */
package com.gg.uni.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录账号对象（通过服务器验证后的用户）
 */
public class User {
    /**
     * Null only when the constructor's parse failed.
     */
    private JSONObject data;

    private String accessToken; // 用户令牌
    private String expiresIn; // 过期时间
    private String openId; // OpenID
    private String params;

    public User(String json) {
        try {
            data = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户登陆/校验令牌
     */
    public String getAccessToken() {
        if (data == null) {
            return null;
        }

        if (accessToken == null) {
            // access_token
            accessToken = data.optString("access_token");
        }

        return accessToken;
    }

    /**
     * 用户唯一ID
     */
    public String getOpenID() {
        if (data == null) {
            return null;
        }

        if (openId == null) {
            // openid
            openId = data.optString("openid");
        }

        return openId;
    }

    /**
     * 用户有效时间
     */
    public String getExpiresIn() {
        if (data == null) {
            return null;
        }

        // expires_in comes back as text even when the JSON holds a number, so callers must parse
        // it themselves.
        if (expiresIn == null) {
            // expires_in
            expiresIn = data.optString("expires_in");
        }

        return expiresIn;
    }

    public String getParams() {
        if (data == null) {
            return null;
        }

        if (params == null) {
            // params
            params = data.optString("params");
        }

        return params;
    }
}
