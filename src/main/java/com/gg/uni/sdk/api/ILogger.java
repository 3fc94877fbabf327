/*
 * Six log-level methods, each taking a single message string, plus a debug on/off switch.
 */
package com.gg.uni.sdk.api;

public interface ILogger {
    void logV(String s);

    void logD(String s);

    void logI(String s);

    void logW(String s);

    void logE(String s);

    void logA(String s);

    void setDebug(boolean isDebug);
}
