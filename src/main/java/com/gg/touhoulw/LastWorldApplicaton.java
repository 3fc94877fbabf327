/*
 * Prepares the process before any activity starts. attachBaseContext installs MultiDex and gives
 * the base context to the SDK, then onCreate lets the SDK finish its application setup and
 * registers a crash handler. When the handler records an exception, the crash log file is read and
 * posted as JSON on a background thread, and the crash log directory is then deleted. A second
 * handler callback restarts the app after a delay.
 */
package com.gg.touhoulw;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.gg.uni.sdk.GGUniSDK;
import com.unity3d.player.UnityPlayer;
import com.yc.toollib.crash.CrashHandler;
import com.yc.toollib.crash.CrashListener;
import com.yc.toollib.crash.CrashToolUtils;
import com.yc.toollib.tool.ToolFileUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LastWorldApplicaton extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        GGUniSDK.getInstance().onApplicationCreate(this);
        initCrash();
    }

    /**
     * Android calls this before onCreate; MultiDex is installed first so classes in secondary dex
     * files can be loaded by the time the SDK is reached.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);

        GGUniSDK.getInstance().attachBaseContext(base);
    }

    private void initCrash() {
        CrashHandler.getInstance().init(this, new CrashListener() {
            @Override
            public void againStartApp() {
                // 崩溃后延迟重启
                System.out.println("崩溃重启");
                // Restarts from the current Unity activity after a 1000 ms delay.
                CrashToolUtils.reStartApp1(UnityPlayer.currentActivity, 1000L);
            }

            @Override
            public void recordException(Throwable throwable) {    // 发生崩溃时上传至服务器
                System.out.println("崩溃上报");
                // The whole crash log file is read into one string and sent as the crash field.
                String crashLogPath = ToolFileUtils.getCrashLogPath(UnityPlayer.currentActivity);
                System.out.println("目录---crashLogPath-" + crashLogPath);
                uploadCrashLog(ToolFileUtils.readFile2String(crashLogPath));
            }
        });
    }

    private void uploadCrashLog(final String crashContent) {
        System.out.println("http上传----");
        // Network calls cannot run on Android's main thread, so the upload gets its own thread.
        // The thread is not joined, so recordException returns before the upload finishes.
        new Thread(new Runnable()
        {
            public void run()
            {
                // The payload has the form {"gameid":"10017","crash":"<log text>"}.
                JSONObject json = new JSONObject();
                try {
                    json.put("gameid", "10017");
                    json.put("crash", crashContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println("json----" + json.toString());

                HttpURLConnection con = null;
                try
                {
                    //创建连接
                    // The JVM system property gg.crash.report.url, when set, replaces this address.
                    URL url = new URL(System.getProperty("gg.crash.report.url", "https://crash-report.example/datalog/10017"));
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestMethod("POST");  //设置请求类型，一共有  Get, Post, Head, Options, Put, Delete, Trace这7种
                    // Only the connection wait is limited, to 5000 ms.
                    con.setConnectTimeout(5000);  //设置连接超时
                    con.setRequestProperty("Content-Type", "application/json");  //设置请求数据的类型
                    con.setDoOutput(true);//设置是否向外写数据
                    con.connect();//连接
                    //发送参数到服务器
                    DataOutputStream dos = new DataOutputStream(con.getOutputStream());
                    // The body is the URL-encoded form of the JSON text, for example {"a":1}
                    // becomes %7B%22a%22%3A1%7D. The encoded text is pure ASCII, so writeBytes,
                    // which keeps one byte per char, loses nothing.
                    dos.writeBytes(URLEncoder.encode(json.toString(), "utf-8"));
                    dos.flush();
                    dos.close();
                    // The buffered request is only sent when its answer is read.
                    con.getResponseCode();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // con is still null if building the URL or opening the connection failed.
                    if (con != null) {
                        con.disconnect();
                    }
                }

                // This runs after the finally block whether or not the upload succeeded, so the
                // log is deleted even when sending it failed.
                ToolFileUtils.deleteAllFiles(new File(ToolFileUtils.getCrashLogPath(UnityPlayer.currentActivity)));
                System.out.println("http上传结束----");
            }
        }).start();
    }
}
