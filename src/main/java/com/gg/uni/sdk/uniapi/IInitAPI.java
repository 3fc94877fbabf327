/*
 * Declares how an SDK implementation is started from an activity and how it reports its channel
 * type.
 */
package com.gg.uni.sdk.uniapi;

import android.app.Activity;
import android.os.Bundle;

import com.gg.uni.sdk.GGUniSDKChannelType;

public interface IInitAPI {
    void init(Activity activity, Bundle savedInstanceState);

    GGUniSDKChannelType getChannelType();
}
