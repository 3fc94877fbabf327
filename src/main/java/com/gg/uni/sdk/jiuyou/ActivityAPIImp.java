/*
 * Connects host activity and application lifecycle events to the UC game SDK. A single
 * JYSDKCallback is registered as the SDK event receiver in onCreate and unregistered in onDestroy.
 * Application-level callbacks record the current activity in MyActivityManager whenever an
 * activity is created or resumed. The remaining hooks are empty.
 */
package com.gg.uni.sdk.jiuyou;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import cn.uc.gamesdk.UCGameSdk;

import com.gg.uni.sdk.api.ICallbackManager;
import com.gg.uni.sdk.api.ILogger;
import com.gg.uni.sdk.api.IMetaDataTool;
import com.gg.uni.sdk.request.iterf.IRequestProxy;
import com.gg.uni.sdk.uniapi.IActivityAPI;
import com.gg.uni.sdk.utils.IGGSessionManager;

public class ActivityAPIImp implements IActivityAPI {
    private JYSDKCallback jyCallback;
    private IMetaDataTool metaDataTool;
    private IRequestProxy requestProxy;


    ActivityAPIImp(ICallbackManager callbackManager, IMetaDataTool metaDataTool, IGGSessionManager sessionManager, ILogger logger, IRequestProxy requestProxy) {
        this.metaDataTool = metaDataTool;
        this.requestProxy = requestProxy;
        // Obtained once from JYSDKCallback.getCallback with all five dependencies. onCreate and
        // onDestroy both use this field, so the receiver that is unregistered is the same one that
        // was registered.
        jyCallback = JYSDKCallback.getCallback(callbackManager, metaDataTool, sessionManager, logger, requestProxy);
    }


    @Override
    public void onApplicationCreate(Application app) {
        // Registered on the Application, so it sees every activity in the app, not just the one
        // passed to this API's other hooks.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
               MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updating on resume as well as on create means returning to an earlier activity
                // makes it current again.
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onCreate(final Activity activity) {
        // Registration happens on each onCreate call and is reversed only by the matching
        // onDestroy.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(jyCallback);
    }


    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {


    }

    @Override
    public void onResume(Activity activity) {


    }

    @Override
    public void onPause(Activity activity) {


    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(jyCallback);

    }


    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {


    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
