// Stand-in for the crash tool library (not served by any registry): becomes the default
// uncaught-exception handler; on a crash it writes the stack trace to a log file, tells the
// listener (recordException, then againStartApp) and hands the crash on to the previous handler.
package com.yc.toollib.crash;

import android.app.Application;

import com.yc.toollib.tool.ToolFileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Application application;
    private CrashListener listener;
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Application application, CrashListener listener) {
        this.application = application;
        this.listener = listener;
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            File dir = new File(ToolFileUtils.getCrashLogPath(application));
            dir.mkdirs();
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".txt")))) {
                throwable.printStackTrace(writer);
            }
            listener.recordException(throwable);
            listener.againStartApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
