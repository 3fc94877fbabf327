/*
 * Installs a singleton as the process-wide default uncaught exception handler. For each crash, it
 * reports the stack trace as a crash event through the data log. It then passes the exception on
 * to the handler that was the default when the singleton was constructed.
 */
package com.gg.uni.sdk.utils;

import com.gg.uni.sdk.GGUniSDKFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler mInstance;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    private CrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void init() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);

            JSONObject crashJson = new JSONObject();
            crashJson.put("crashMsg", result.toString());

            GGUniSDKFactory.getDataLog().commitSDKEvent(Constants.EVENT_CRASH, crashJson);
        } catch (Exception ef) {
            ef.printStackTrace();
        }
        mDefaultHandler.uncaughtException(t, e);
    }
}
