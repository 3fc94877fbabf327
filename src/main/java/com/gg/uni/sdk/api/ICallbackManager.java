/*
 * Extends the SDK callback with an observer list that events are passed on to, plus a stored
 * trial-process object that can be set and read back.
 */
package com.gg.uni.sdk.api;

import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.gg.uni.sdk.callback.UniGameTrialProcess;

public interface ICallbackManager extends IGGUniSDKCallback {
    void addObserver(IGGUniSDKCallback observer);
    void removeObserver(IGGUniSDKCallback observer);
    void setUniGameTrialProcess(UniGameTrialProcess process);
    UniGameTrialProcess getUniGameTrialProcess();
}
