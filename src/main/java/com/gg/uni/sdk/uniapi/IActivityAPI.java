/*
 * Lists the Android lifecycle and result callbacks that a host application and activity forward
 * into an SDK implementation: creation, visibility changes, restarts, new intents, permission
 * results and activity results.
 */
package com.gg.uni.sdk.uniapi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IActivityAPI {
    void onApplicationCreate(Application application);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * The arguments follow Activity.onRequestPermissionsResult, where grantResults[i] is the
     * outcome for permissions[i].
     */
    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String permissions[], int[] grantResults);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
