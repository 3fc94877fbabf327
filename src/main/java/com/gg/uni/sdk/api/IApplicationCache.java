/*
 * Listener for activity lifecycle events that also keeps and returns the Application passed to
 * init.
 */
package com.gg.uni.sdk.api;

import android.app.Application;

public interface IApplicationCache extends Application.ActivityLifecycleCallbacks {
    void init(Application application);
    Application getApplication();
}
