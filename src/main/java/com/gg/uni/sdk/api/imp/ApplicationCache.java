/*
 * Registers itself on the given Application for the lifecycle events of every activity. It passes
 * create, start, resume, pause, stop and destroy on to an IActivityAPI, but only for activities
 * whose class name equals the main-activity path from ChannelConfigUtil. Save-instance-state
 * events are dropped. The constructor calls init, so the object starts listening as soon as it is
 * built.
 */
package com.gg.uni.sdk.api.imp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.IApplicationCache;
import com.gg.uni.sdk.uniapi.IActivityAPI;
import com.gg.uni.sdk.utils.ChannelConfigUtil;

public class ApplicationCache implements IApplicationCache {
    private Application application;
    private String mainActivityClass;
    private IActivityAPI activityAPI;

    public ApplicationCache(Application application) {
        init(application);
    }

    @Override
    public void init(Application application) {
        this.application = application;
        // Read once at init. Because it is compared against getClass().getName(), it must be the
        // fully qualified binary class name, for example with a dollar sign for a nested class.
        mainActivityClass = ChannelConfigUtil.getMainActivityPath();
        this.application.registerActivityLifecycleCallbacks(this);
        // The API is fetched once and reused for all forwarded events.
        activityAPI = GGUniSDKFactory.getAPIFactory().getActivityAPI();
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The match is an exact string compare, so a subclass of the main activity does not match.
        // If the configured path is null, equals returns false and no event is forwarded.
        if (activity.getClass().getName().equals(mainActivityClass)) {
            // The saved-state Bundle is not passed on; only the Activity is.
            activityAPI.onCreate(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getClass().getName().equals(mainActivityClass)) {
            activityAPI.onStart(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getClass().getName().equals(mainActivityClass)) {
            activityAPI.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass().getName().equals(mainActivityClass)) {
            activityAPI.onPause(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass().getName().equals(mainActivityClass)) {
            activityAPI.onStop(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass().getName().equals(mainActivityClass)) {
            activityAPI.onDestroy(activity);
        }
    }
}
