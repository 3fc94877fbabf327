/*
 * Detects the first run using a timestamp stored in the default shared preferences. When none is
 * stored (the 0 default), it saves the current time, commits an install event and returns true.
 * Every later call returns false.
 */
package com.gg.uni.sdk.utils;

import com.gg.sdk.core.utils.SPProxy;
import com.gg.uni.sdk.GGUniSDKFactory;

public class InstallListenerUtil {

    private static final String LAST_INSTALL_TIME = "last_install_time";

    public static boolean isInstall() {
        SPProxy sp = SPProxy.getDefaultSP();
        long lastInstallTime = sp.getLong(LAST_INSTALL_TIME, 0L);

        GGUniSDKFactory.getLogger().logD("last install time " + lastInstallTime);
        if (lastInstallTime == 0) {
            sp.putLong(LAST_INSTALL_TIME, System.currentTimeMillis());
            GGUniSDKFactory.getDataLog().commitSDKEvent(Constants.EVENT_INSTALL, null);
            return true;
        }
        return false;
    }
}
