/*
 * Uploads the current game role's details on the caller's thread. It builds a JSON body from the
 * role fields, adds the logged-in user's access token as a token header, and hands the request to
 * the shared request handler, which reports the reply. Any exception while building the request,
 * including a null role or user, is reported as a parse error directly on the calling thread.
 */
package com.gg.uni.sdk.request.login;

import com.gg.sdk.core.network.RequestData;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.request.iterf.IPostRoleInfoRequest;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostRoleInfoRequest implements IPostRoleInfoRequest {
    private ILogger logger;

    public PostRoleInfoRequest(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public void postRoleInfo(GameRoleInfo gameRoleInfo, final IRequestCallback<String> requestCallback) {
        String url = GGUniSDKFactory.getSessionManager().getApiConfig().getLoginUrl()+ "/game/postRoleInfo";
        JSONObject params = new JSONObject();
        try {
            params.put("game_role_id", gameRoleInfo.getGameRoleID());
            params.put("game_role_name", gameRoleInfo.getGameRoleName());
            params.put("game_role_level", gameRoleInfo.getGameRoleLevel());
            params.put("game_role_vip_level", gameRoleInfo.getVipLevel());
            params.put("game_role_gender", gameRoleInfo.getGameRoleGender());
            // The server name is sent in the game_role_area field.
            params.put("game_role_area", gameRoleInfo.getServerName());
            RequestData requestData = new RequestData(url, params.toString());
            Map<String,String> headerMap = new HashMap<>();
            // This needs a user in the session manager. If getUser returns null, the resulting
            // NullPointerException falls into the catch below.
            headerMap.put("token",GGUniSDKFactory.getSessionManager().getUser().getAccessToken());
            requestData.setHeader(headerMap);
            GGUniSDKFactory.getRequestHandler().sendRequest(requestData, requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(requestCallback,Constants.HTTP_PARSE_ERROR,"parse request failed");
        }
    }

    /**
     * There is no main-thread post here, unlike LoginRequest, so the callback runs on whichever
     * thread called postRoleInfo.
     */
    private void onFailed(IRequestCallback requestCallback, int code, String msg){
        if (requestCallback != null){
            requestCallback.onFailed(code, msg);
        }
    }
}
