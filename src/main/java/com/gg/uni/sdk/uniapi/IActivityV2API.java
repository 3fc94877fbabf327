/*
 * Adds to the lifecycle callbacks a hook that receives the base context being attached.
 */
package com.gg.uni.sdk.uniapi;

import android.content.Context;

public interface IActivityV2API extends IActivityAPI {

    void attachBaseContext(Context base);

}
