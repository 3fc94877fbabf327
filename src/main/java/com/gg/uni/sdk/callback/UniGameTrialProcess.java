/*
 * Callbacks for the trial-play timeout and the real-name check's adult result.
 */
package com.gg.uni.sdk.callback;

public interface UniGameTrialProcess {

    /**
     * 试玩时间到了回调
     */
    void onTrialTimeout();

    /**
     * 实名认证结果回调
     */
    void onCheckRealNameResult(boolean isAdult);
}
