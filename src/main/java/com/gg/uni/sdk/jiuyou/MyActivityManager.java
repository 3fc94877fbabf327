/*
 * Keeps a single, eagerly created instance for the whole process; each setCurrentActivity call
 * replaces the previous reference, and passing null stores a reference that yields null.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity most recently created or resumed, weakly so that a finished activity can
 * still be collected.
 */
public class MyActivityManager {
    private static final MyActivityManager instance = new MyActivityManager();
    private WeakReference<Activity> currentActivity;

    public static MyActivityManager getInstance() {
        return instance;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
