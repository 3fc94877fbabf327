/*
 * Initializes the UC SDK from the manifest game id and the activity's current orientation.
 * Failures are reported through onInitFailed with ERR_INIT_FAILED: a missing-activity exception
 * passes its own message, and an unparseable id passes a fixed configuration message. The shown
 * code reports only failures.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.gg.uni.sdk.GGUniSDKChannelType;
import com.gg.uni.sdk.GGUniSDKErrorCode;
import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.uniapi.IInitAPI;
import com.gg.uni.sdk.utils.IGGSessionManager;

public class InitAPIImp implements IInitAPI {
    private ICallbackManager callbackManager;
    private IGGSessionManager ggSessionManager;
    private IRequestProxy requestProxy;
    private IMetaDataTool metaDataTool;

    InitAPIImp(ICallbackManager callbackManager, IRequestProxy requestProxy, IGGSessionManager ggSessionManager, IMetaDataTool metaDataTool) {
        this.callbackManager = callbackManager;
        this.requestProxy = requestProxy;
        this.ggSessionManager = ggSessionManager;
        this.metaDataTool = metaDataTool;
    }

    @Override
    public void init(Activity activity, Bundle savedInstanceState) {
        try {
            // A "game" prefix is stripped before parsing, so "game123" gives 123 and "123" also
            // works. A missing value reads as the text "null" (MetaDataTool), which fails to parse
            // like any other bad id.
            String gameId = metaDataTool.getMetaData("com_gg_uni_jiuyou_game_id");
            ParamInfo gameParamInfo = new ParamInfo();
            // replace removes every occurrence of "game", not just a leading one, so "game12game3"
            // parses as 123. A value above Integer.MAX_VALUE also throws NumberFormatException and
            // takes the configuration-error path.
            gameParamInfo.setGameId(Integer.parseInt(gameId.replace("game", "")));

            int orientation = activity.getResources().getConfiguration().orientation;
            // Any orientation other than portrait, including square or undefined, is sent as
            // LANDSCAPE.
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
            }else {
                gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
            }

            SDKParams sdkParams = new SDKParams();
            sdkParams.put("gameParams", gameParamInfo);
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            if(callbackManager != null) {
                callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, e.getMessage());
            }
        } catch (NumberFormatException e) {
            // Unlike the branch above, this one prints no stack trace and passes a fixed message
            // pointing at the configuration instead of the exception text.
            if(callbackManager != null) {
                callbackManager.onInitFailed(GGUniSDKErrorCode.ERR_INIT_FAILED, "game id配置错误，请检查配置文件");
            }
        }
    }

    @Override
    public GGUniSDKChannelType getChannelType() {
        // Identifies this implementation as the TYPE_JIUYOU channel.
        return GGUniSDKChannelType.TYPE_JIUYOU;
    }
}
