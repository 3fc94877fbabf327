/*
 * Polls a remote play-time endpoint on a private background looper every 10 seconds. When the
 * server says time is up, it posts a dialog to the main thread that cannot be dismissed. The
 * dialog's only button reports a quit through the callback manager and shuts the thread down.
 * run() creates the handler and queues the first poll, onResume queues another poll, and onPause
 * clears pending polls. onDestroy nulls activity and mainHandler and quits the looper, and
 * handleMessage and timeoutRunnable check those fields so that late results are dropped.
 */
package com.gg.uni.sdk.fcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.api.ICallbackManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class FCMThread extends Thread implements Handler.Callback {
    private static final int FCM_WHAT = 1;
    private static final int FCM_FINISH_WHAT = 2;
    private ICallbackManager callbackManager;
    /**
     * Last "data" value parsed from a 200 response. It starts at 0 and keeps its previous value
     * when a poll fails, so handleMessage can read it right after getUsableTime returns.
     */
    private volatile long usableTime = 0;
    /**
     * Assigned on the poll thread inside run(). Until run() starts it is null, so onResume and
     * onPause calls made before then queue nothing.
     */
    private Handler handler;
    private Activity activity;
    /**
     * Carries timeoutRunnable to the UI thread. onDestroy sets it to null, and handleMessage
     * treats that null as the signal to drop a poll result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FCMThread(ICallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    @Override
    public void run() {
        // prepare() must come before the Handler is built on this thread's looper. The first poll
        // is queued before loop() so it runs as soon as the loop starts, and loop() blocks until a
        // quit.
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), this);
        handler.sendEmptyMessage(FCM_WHAT);
        Looper.loop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // onDestroy may clear the fields while this thread runs; the message's own target stays.
        Handler handler = msg.getTarget();
        if (msg.what == FCM_WHAT) {
            // Blocks this thread for up to 15 s to connect plus 15 s to read, and returns -1 on
            // any failure.
            int state = getUsableTime();
            // After an onDestroy during the poll its result is dropped.
            Handler mainHandler = this.mainHandler;
            if (mainHandler == null) {
                return false;
            }
            // A result of -1 retries in 10 s. Code 0 with data 0 shows the dialog and stops, while
            // code 0 with nonzero data polls again in 10 s. Any other code also shows the dialog
            // and stops. For example, {"code":0,"data":3600} keeps polling and {"code":0,"data":0}
            // ends it.
            if (state == -1) {
                handler.sendEmptyMessageDelayed(FCM_WHAT, 10 * 1000);
            } else if (state == 0) {
                if (usableTime == 0) {
                    mainHandler.post(timeoutRunnable);
                    // quit() discards queued messages, so no further polls run and run() returns.
                    Looper.myLooper().quit();
                } else {
                    handler.sendEmptyMessageDelayed(FCM_WHAT, 10 * 1000);
                }
            } else {
                mainHandler.post(timeoutRunnable);
                Looper.myLooper().quit();
            }
        } else if (msg.what == FCM_FINISH_WHAT) {
            // This message runs after any poll already in progress on this thread, so it also
            // removes the retry that poll just scheduled. Polling then stays paused until onResume
            // queues a new FCM_WHAT.
            handler.removeCallbacksAndMessages(null);
        }
        return false;
    }

    private int getUsableTime() {
        try {
            // POSTs a JSON body to the anti-addiction base URL plus a fixed path. A non-JSON reply
            // or an I/O error lands in the catch and yields -1.
            URL url = new URL(GGUniSDKFactory.getSessionManager().getApiConfig().getAntiaddictionUrl() + "/user/getusabletimeV2");
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(15 * 1000);
            httpURLConnection.setReadTimeout(15 * 1000);
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Charsert", "UTF-8");
            httpURLConnection.setRequestProperty("Connection", "close");
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            JSONObject data = new JSONObject();
            data.put("age", 17);
            outputStream.write(data.toString().getBytes("UTF-8"));
            int code = httpURLConnection.getResponseCode();
            StringBuilder stringBuilder = new StringBuilder();
            InputStream inputStream;
            // Status 400 and above reads the error stream so the body is drained either way, but
            // only a 200 response is parsed.
            if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                inputStream = httpURLConnection.getErrorStream();
            } else {
                inputStream = httpURLConnection.getInputStream();
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            httpURLConnection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                JSONObject result = new JSONObject(stringBuilder.toString());
                // optInt and optLong return 0 for a missing key, so a 200 body without "code" and
                // "data" reads as 0/0 and ends with the dialog.
                int state = result.optInt("code");
                usableTime = result.optLong("data");
                return state;
            } else {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Stores the activity that the dialog will later attach to, and asks for an immediate poll.
     */
    public void onResume(Activity activity) {
        this.activity = activity;
        if(handler != null) {
            handler.sendEmptyMessage(FCM_WHAT);
        }
    }

    public void onPause(Activity activity) {
        this.activity = activity;
        if(handler != null) {
            handler.sendEmptyMessage(FCM_FINISH_WHAT);
        }
    }

    /**
     * quitSafely lets already-due messages run but drops delayed ones. A poll that is running now
     * still finishes, but handleMessage then sees mainHandler as null and returns.
     */
    public void onDestroy() {
        this.activity = null;
        this.mainHandler = null;
        try{
            if(handler != null) {
                handler.getLooper().quitSafely();
            }
            handler = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread and reads activity when it runs, so the dialog uses whichever
     * activity onResume or onPause stored last.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (activity == null) return; // onDestroy ran after the poll posted this
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("健康提示");
            dialog.setMessage("根据国家的有关政策和规定，您当前时间无法进行游戏。请合理安排您的游戏时间，休息一下吧！");
            dialog.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(callbackManager != null) {
                        callbackManager.onQuitSuccess();
                    }
                    // On the paths that post this runnable the looper has already quit, so this
                    // call mainly clears activity, mainHandler and handler.
                    onDestroy();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    };
}
