/*
 * Writes log lines under the fixed "GGUniSDK" tag through android.util.Log at six levels, and
 * prints nothing unless debug mode is on.
 */
package com.gg.uni.sdk.api.imp;

import android.util.Log;

import com.gg.uni.sdk.api.ILogger;

public class Logger implements ILogger {

    private boolean debug = false;

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        // The notice is logged after the flag is assigned, so it appears only when debug is turned
        // on; setDebug(false) prints nothing.
        logD("GGUniSDK调试模式已开启，请在发布是关闭！！！");
    }

    @Override
    public void logI(String msg) {
        if (debug)
        Log.println(Log.INFO, "GGUniSDK", msg);
    }

    @Override
    public void logV(String msg) {
        if (debug)
        Log.println(Log.VERBOSE, "GGUniSDK", msg);
    }

    @Override
    public void logD(String msg) {
        if (debug)
        Log.println(Log.DEBUG, "GGUniSDK", msg);
    }

    @Override
    public void logW(String msg) {
        if (debug)
        Log.println(Log.WARN, "GGUniSDK", msg);
    }

    @Override
    public void logE(String msg) {
        if (debug)
        Log.println(Log.ERROR, "GGUniSDK", msg);
    }

    @Override
    public void logA(String msg) {
        if (debug)
        Log.println(Log.ASSERT, "GGUniSDK", msg);
    }
}
