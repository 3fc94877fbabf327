// Stand-in for the crash tool library (not served by any registry): what the app is told of a
// crash.
package com.yc.toollib.crash;

public interface CrashListener {
    void againStartApp();

    void recordException(Throwable throwable);
}
