/*
 * Reads channel settings from application metadata through a static IMetaDataTool that init
 * obtains from GGUniSDKFactory. Until init has run, every getter returns null, and isDebug returns
 * false. After init, the app id and game id are cached once they are read as non-empty. All other
 * keys are looked up again on each call.
 */
package com.gg.uni.sdk.utils;

import android.content.Context;

import com.gg.sdk.core.utils.StringUtil;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.IMetaDataTool;

public final class ChannelConfigUtil {

    private static IMetaDataTool metaDataTool;
    private static String appId;
    private static String gameId;

    public static IMetaDataTool getMetaDataTool() {
        return metaDataTool;
    }

    public static void init(Context context) {
        metaDataTool = GGUniSDKFactory.getMetaDataTool(context);
    }

    public static String getChannelName() {
        if (metaDataTool == null) {
            return null;
        }
        return metaDataTool.getMetaData(Constants.CHANNEL_NAME);
    }

    public static String getMainActivityPath() {
        if (metaDataTool == null) {
            return null;
        }
        return metaDataTool.getMetaData(Constants.MAIN_ACTIVITY);
    }

    public static boolean isDebug() {
        if (metaDataTool == null) {
            return false;
        }
        // Only the exact lowercase string "true" turns debug on. "TRUE", "1" or a missing key all
        // give false.
        return "true".equals(metaDataTool.getMetaData(Constants.DEBUG));
    }

    public static String getAppId() {
        if (metaDataTool == null) {
            return null;
        }
        // The value is read again while the cached copy is empty, so a missing id is retried on
        // every call instead of being cached as null. getGameId below works the same way.
        if (StringUtil.isTextEmpty(appId)) {
            appId = metaDataTool.getMetaData(Constants.APP_ID);
        }

        return appId;
    }

    public static String getGameId() {
        if (metaDataTool == null) {
            return null;
        }
        if (StringUtil.isTextEmpty(gameId)) {
            gameId = metaDataTool.getMetaData(Constants.GAME_ID);
        }

        return gameId;
    }

    public static String getMetaData(String key) {
        if (metaDataTool == null) {
            return null;
        }
        return metaDataTool.getMetaData(key);
    }
}
