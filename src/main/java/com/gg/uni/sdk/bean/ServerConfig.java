/*
 * Parses the server configuration JSON and resolves the base URL for each backend service from it.
 * Login, pay, ident and anti-addiction URLs come from a "url" array indexed by one position kept
 * in default shared preferences, so all four share the same slot. The log URL is read as a single
 * string. Login and pay can be overridden through their setters, and every getter returns null
 * when the JSON failed to parse.
 */
package com.gg.uni.sdk.bean;

import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台配置项
 */
public class ServerConfig {
    private JSONObject jsonData;

    private String loginUrl; // 登录服
    private String payUrl; // 支付服
    private String logUrl; // 日志服
    private String identUrl; // 认证服
    private String antiaddictionUrl; // 防沉迷

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public ServerConfig(String dataJson) {
        try {
            jsonData = new JSONObject(dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLoginUrl() {
        if (jsonData == null) {
            return null;
        }

        // A non-empty override wins. An override set while jsonData is null is never returned,
        // because the null check comes first.
        if (!StringUtil.isTextEmpty(loginUrl)) {
            // 已单独设置的地址优先
            return loginUrl;
        }

        // login-service
        JSONObject loginObj = jsonData.optJSONObject("login-service");
        if (loginObj == null) {
            return null;
        }

        return getUrl(loginObj.optJSONArray("url"));
    }

    public String getPayUrl() {
        if (jsonData == null) {
            return null;
        }

        if (!StringUtil.isTextEmpty(payUrl)) {
            // 已单独设置的地址优先
            return payUrl;
        }

        // This key must match the one checkData tests, or a config that passes the check could
        // still yield no pay URL.
        JSONObject payObj = jsonData.optJSONObject("charge-serice");
        if (payObj == null) {
            return null;
        }
        return getUrl(payObj.optJSONArray("url"));
    }

    public String getLogUrl() {
        if (jsonData == null) {
            return null;
        }

        // Cached after the first lookup. An absent url key caches an empty string, which is then
        // returned on every later call.
        if (logUrl == null) {
            JSONObject logObj = jsonData.optJSONObject("log-service");
            if (logObj == null) {
                return null;
            }
            logUrl = logObj.optString("url");
        }

        return logUrl;
    }

    public String getIdentUrl() {
        if (jsonData == null) {
            return null;
        }

        JSONObject identObj = jsonData.optJSONObject("ident-service");
        if (identObj == null) {
            return null;
        }

        // Recomputed on each call, so a change to the saved position shows up at once.
        identUrl = getUrl(identObj.optJSONArray("url"));
        return identUrl;
    }

    public String getAntiaddictionUrl() {
        if (jsonData == null) {
            return null;
        }

        JSONObject antObj = jsonData.optJSONObject("antiaddiction-service");
        if (antObj == null) {
            return null;
        }

        antiaddictionUrl = getUrl(antObj.optJSONArray("url"));
        return antiaddictionUrl;
    }

    public boolean checkData() {
        if (jsonData == null) {
            return false;
        }

        boolean ok = true;

        // All five service keys are required. The && chain stops testing at the first missing key.
        ok = ok && jsonData.has("login-service");
        ok = ok && jsonData.has("charge-serice");
        ok = ok && jsonData.has("log-service");
        ok = ok && jsonData.has("ident-service");
        ok = ok && jsonData.has("antiaddiction-service");

        return ok;
    }

    // 按已保存的下标取地址，越界时重置为第一个
    private String getUrl(JSONArray jsonArray) {
        // Example: a saved position of 3 with a two-entry array is out of range, so 0 is written
        // back and the first URL is returned.
        int index = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0);
        if (index >= jsonArray.length()) {
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", 0);
            index = 0;
        }

        return jsonArray.optString(index);
    }
}
