/*
 * Hosts the Unity player and connects it to the GGUniSDK singleton. Each lifecycle override first
 * runs the Unity activity's own handling and then forwards the same event to the SDK. onCreate
 * registers this activity as the SDK's observer, and onDestroy removes it. SDK results arrive in
 * the callback methods, which pack any data into JSON text and hand it to SDKCallBack for delivery
 * to the Unity scene.
 */
package com.gg.touhoulw;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.gg.uni.sdk.GGUniSDK;
import com.gg.uni.sdk.bean.PaymentInfo;
import com.gg.uni.sdk.bean.User;
import com.gg.uni.sdk.callback.IGGUniSDKCallback;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LWMainActivity extends UnityPlayerActivity implements IGGUniSDKCallback {

    /**
     * Request code sent with the permission request; the answer comes back to the activity's
     * permission result callback under this value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * verifyStoragePermissions checks these three permissions one by one but always requests the
     * whole array in a single call.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * Static so it can be read without an activity instance; onInitSuccess sets it to true, and
     * nothing in this class sets it back to false.
     */
    public static boolean hasInitSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GGUniSDK.getInstance().onCreate(this, savedInstanceState);
        // Registering as observer is what routes the SDK's result callbacks below to this
        // activity.
        GGUniSDK.getInstance().addObserver(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GGUniSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the SDK from calling into an activity that has already been
        // destroyed.
        GGUniSDK.getInstance().removeObserver(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GGUniSDK.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GGUniSDK.getInstance().onRestart(this);
    }

    /**
     * Static and reached through UnityPlayer.currentActivity, so it can be called without a
     * reference to this activity. Any exception, such as one from a null current activity, is
     * printed and swallowed, so the caller gets no sign that it failed.
     */
    public static void verifyStoragePermissions() {
        try {
            // Passing this process's own pid and uid makes checkPermission report whether the app
            // itself holds the permission.
            int writeStoragePermission = UnityPlayer.currentActivity.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid());
            int readStoragePermission = UnityPlayer.currentActivity.checkPermission("android.permission.READ_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid());
            int phoneStatePermission = UnityPlayer.currentActivity.checkPermission("android.permission.READ_PHONE_STATE", android.os.Process.myPid(), android.os.Process.myUid());
            // If any of the three is missing, all three are requested together.
            if (writeStoragePermission != PackageManager.PERMISSION_GRANTED || readStoragePermission != PackageManager.PERMISSION_GRANTED || phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                // Runtime requests exist only from Android 6.0 (API 23); on older versions
                // permissions are granted at install time, so nothing is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    UnityPlayer.currentActivity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitSuccess() {
        // The flag is set before Unity is notified, so Unity code that reacts to the callback
        // already sees it as true.
        hasInitSuccess = true;
        SDKCallBack.onInitSuccess("");
    }

    @Override
    public void onInitFailed(int code, String msg) {
        // Failures reach Unity as JSON text built from the SDK's code and message. For example,
        // code 3 with "timeout" becomes {"code":3,"msg":"timeout"}. A null message leaves the msg
        // key out.
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onInitFailed(jo.toString());
    }

    @Override
    public void onLoginSuccess(User user) {
        // Only the access token is forwarded, as {"accessToken":"..."}; no other field of the user
        // reaches Unity.
        JSONObject jo = new JSONObject();
        try {
            jo.put("accessToken",user.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onLoginSuccess(jo.toString());
    }

    @Override
    public void onLoginFailed(int code, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onLoginFailed(jo.toString());
    }

    @Override
    public void onLogoutSuccess() {
        // There is no data to carry, so an empty string is sent as the message.
        SDKCallBack.onLogoutSuccess("");
    }

    @Override
    public void onLogoutFailed(int code, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onLogoutFailed(jo.toString());
    }

    @Override
    public void onLogoffSuccess() {
        SDKCallBack.onLogoffSuccess("");
    }

    @Override
    public void onLogoffFailed(int code, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onLogoffFailed(jo.toString());
    }

    @Override
    public void onSwitchAccountSuccess(User user) {
        // Uses the same {"accessToken":...} shape as login success, so Unity can read both
        // payloads in the same way.
        JSONObject jo = new JSONObject();
        try {
            jo.put("accessToken",user.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onSwitchAccountSuccess(jo.toString());
    }

    @Override
    public void onSwitchAccountFailed(int code, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Account-switch failures are delivered through SDKCallBack.onSettingFailed, which calls
        // the Unity method SettingFailedCallback.
        SDKCallBack.onSettingFailed(jo.toString());
    }

    @Override
    public void onQuitSuccess() {
        SDKCallBack.onQuitSuccess("");
    }

    @Override
    public void onQuitFailed(int code, String msg) {

    }

    @Override
    public void onPaySuccess(PaymentInfo paymentInfo) {
        // The payment details are not forwarded; Unity learns only that the payment succeeded.
        SDKCallBack.onPaySuccess("");
    }

    @Override
    public void onPayFailed(int code, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("code",code);
            jo.put("msg",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SDKCallBack.onPayFailed(jo.toString());
    }

    @Override
    public void onPlayDisable() {
        // SDKCallBack delivers this under GameFinishCallback, the same Unity method that
        // onGameFinish uses.
        SDKCallBack.onPlayDisable("");
    }

}
