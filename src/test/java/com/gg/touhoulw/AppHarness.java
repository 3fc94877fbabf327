/*
 * Shared set-up for the app tests. A static block taps System.out so every line sent to the engine
 * lands in sent. The constructor starts SdkServer on the given clock and points the app at it
 * through system properties, and launch goes through the splash. next, expect and await block the
 * test until messages arrive, and close must run after every test to undo process-wide state.
 */
package com.gg.touhoulw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gg.sdk.server.SdkServer;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.utils.IGGSessionManager;
import com.gg.uni.sdk.utils.StateUtil;

import cn.uc.gamesdk.UCGameSdk;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host and the engine: starts the SDK server stand-in, points the app at it, launches the
 * app through its splash, and collects what reaches UnityPlayer.UnitySendMessage.
 */
public class AppHarness {
    /**
     * Registered with the server in the constructor, with its gameID set to JIUYOU_GAME_ID.
     */
    static final String APP_ID = "lwJiuyouApp";
    static final String JIUYOU_GAME_ID = "1203456";
    private static final String PREFIX = "UnitySendMessage Singleton_GGSDKCnMgr ";
    /** "Method message" for each message sent to the engine, in order. */
    static final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    static {
        // Wraps the previous System.out with autoflush, so every line still prints. Only
        // println(String) is overridden; lines printed any other way are not recorded.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                // The prefix is cut off, so "UnitySendMessage Singleton_GGSDKCnMgr
                // LoginSuccessCallback {...}" is stored as "LoginSuccessCallback {...}".
                if (line != null && line.startsWith(PREFIX)) {
                    sent.add(line.substring(PREFIX.length()));
                }
                super.println(line);
            }
        });
    }

    final SdkServer server;
    ActivityController<LWMainActivity> main;

    AppHarness(Clock clock) throws Exception {
        server = new SdkServer(clock);
        server.start();
        server.registerApp(APP_ID, new JSONObject().put("gameID", JIUYOU_GAME_ID));
        // The value is a JSON array holding one address, the server's config URL.
        System.setProperty("gg.sdk.config.urls", "[\"" + server.getConfigUrl() + "\"]");
        System.setProperty("gg.crash.report.url", server.getCrashUrl("10017"));
        // sent is static and outlives a test, so messages left over from the previous test are
        // dropped here.
        sent.clear();
    }

    /** Starts the launcher activity, lets the splash play out and opens what it starts. */
    LWMainActivity launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of looper time let the splash start its next activity. Robolectric only
        // records that intent, so the harness builds LWMainActivity from it itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        main = Robolectric.buildActivity(LWMainActivity.class, next).setup();
        return main.get();
    }

    /** SDKInit and SDKLogIn(0), as the game starts; returns the access token. */
    static String initAndLogin() throws Exception {
        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
        SDKMgr.SDKLogIn(0);
        return expect("LoginSuccessCallback").getString("accessToken");
    }

    /** The role the tests play. */
    static void setRole() {
        SDKMgr.setGameRole("r1", "Reimu", "S1", 1, "1", 12, "1700000000");
    }

    /**
     * Destroys the main activity and resets the SDK's process-wide state, which outlives a test
     * under Robolectric, so that the next test's app starts afresh.
     */
    void close() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
        StateUtil.onLogin = false;
        StateUtil.onPay = false;
        StateUtil.hasInit = false;
        LWMainActivity.hasInitSuccess = false;
        IGGSessionManager session = GGUniSDKFactory.getSessionManager();
        session.setUser(null);
        session.setGameRoleInfo(null);
        session.setDotlogUid(null);
        // Cleared by field name through setStatic, so renaming one of these fields makes close
        // fail with NoSuchFieldException.
        setStatic(GGUniSDKFactory.class, "applicationCache", null);
        setStatic(GGUniSDKFactory.class, "dataLog", null);
        setStatic(UCGameSdk.class, "sdk", null);
    }

    /**
     * getDeclaredField sees only fields declared on owner itself, not inherited ones. The null
     * receiver works only for a static field, and a static final field cannot be set this way.
     */
    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only what is already due on the main looper and does not move its clock,
            // so delayed tasks stay queued; the ten-second deadline is wall-clock time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out; sent so far: " + sent);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next message to the engine and returns it as "Method message". */
    static String next() {
        await(() -> !sent.isEmpty());
        // Removes the oldest message, so messages are consumed in the order they were printed;
        // e.g. an empty init answer comes back as "InitSuccessCallback ".
        return sent.remove(0);
    }

    /** Waits for the next message, checks its method and returns its JSON. */
    static JSONObject expect(String method) throws Exception {
        String message = next();
        assertTrue(message, message.startsWith(method + " {"));
        // Cuts off the method name and the space: "PayFailedCallback {"code":-1}" gives the JSON
        // {"code":-1}.
        return new JSONObject(message.substring(method.length() + 1));
    }
}
