/*
 * Declares three supported method types and forwards them to the UC SDK. The quit dialog goes to
 * exit and logout goes to logout. Game role data goes to submitRoleData, but only through
 * executeMethodWithParams. A not-initialized exception is reported as a failure through the
 * callback manager with ERR_SDK_NOT_INITED, while a missing-activity exception is only logged.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.GameRoleInfo;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.gg.uni.sdk.uniapi.IExpandAPI;

public class ExpandAPIImp implements IExpandAPI {
    private ICallbackManager callbackManager;

    ExpandAPIImp(ICallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }


    @Override
    public boolean isMethodSupported(GGUniSDKMethodType type) {
        // The case labels fall through, so all three listed types return true and any other type
        // returns false.
        switch (type) {
            case SHOW_QUIT_DIALOG:
            case GAME_ROLE:
            case LOGOUT:
                return true;
        }
        return false;
    }

    @Override
    public void executeMethod(final Activity activity, GGUniSDKMethodType type) {
        // GAME_ROLE needs a role object, so it is handled only by executeMethodWithParams. Here it
        // and any unlisted type do nothing.
        if (type == GGUniSDKMethodType.SHOW_QUIT_DIALOG) {
            try {
                UCGameSdk.defaultSdk().exit(activity, null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
                if (callbackManager != null) {
                    // Reports a quit failure only for the not-initialized case. Other SDK outcomes
                    // are not reported from this method.
                    callbackManager.onQuitFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "未初始化或正在初始化");
                }

            }
        } else if (type == GGUniSDKMethodType.LOGOUT) {
            try {
                UCGameSdk.defaultSdk().logout(activity, null);
            } catch (AliLackActivityException e) {
                e.printStackTrace();
            } catch (AliNotInitException e) {
                e.printStackTrace();
                if (callbackManager != null) {
                    callbackManager.onLogoutFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "未初始化或正在初始化");
                }
            }
        }
    }


    private void commitGameRole(Activity activity, GameRoleInfo roleInfo) {
        String roleId = roleInfo.getGameRoleID();
        // The creation time arrives as a string. A non-numeric value throws NumberFormatException,
        // which neither catch handles, so it propagates to the caller and nothing is submitted.
        long createTime = 0;
        try {
            createTime = Long.parseLong(roleInfo.getRoleCreateTime());
            SDKParams params = new SDKParams();
            params.put("roleId", roleId);
            params.put("roleName", roleInfo.getGameRoleName());
            // The role level is widened to long before it is put into the SDK parameters.
            params.put("roleLevel", (long) roleInfo.getGameRoleLevel());// 等级
            params.put("roleCTime", createTime);
            params.put("zoneId", roleInfo.getServerID());
            params.put("zoneName", roleInfo.getServerName());
            UCGameSdk.defaultSdk().submitRoleData(activity, params);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            if (callbackManager != null) {
                // A not-initialized error during role submission is reported through
                // onLoginFailed.
                callbackManager.onLoginFailed(GGUniSDKErrorCode.ERR_SDK_NOT_INITED, "未初始化或正在初始化");
            }
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void executeMethodWithParams(Activity activity, GGUniSDKMethodType type, Object... params) {
        if (type == GGUniSDKMethodType.GAME_ROLE) {
            // Null or empty params are ignored. Only params[0] is used, and it must be a
            // GameRoleInfo or the cast throws ClassCastException.
            if (params != null && params.length > 0) {
                commitGameRole(activity, (GameRoleInfo) params[0]);
            }
        }
    }

    @Override
    public void executeMethodWithParamsCallback(Activity activity, GGUniSDKMethodType type, IExpandCallback callback, Object... params) {

    }
}
