/*
 * Covers the SDK's support paths, with the app launched fresh for each test. These are the crash
 * handler chain, the event log that goes to the local server's /log path, the Bugly entry points
 * and the storage-permission request. Server-side checks go through events(), which picks logged
 * events by their event_type. Work that finishes off the test thread is waited for with
 * AppHarness.await rather than asserted at once.
 */
package com.gg.touhoulw;

import static com.gg.touhoulw.AppHarness.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.gg.uni.sdk.utils.CrashHandler;
import com.gg.uni.sdk.utils.InstallListenerUtil;
import com.yc.toollib.tool.ToolFileUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Crash handling and upload, SDK event logging, Bugly and permissions. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    /**
     * The permissions verifyStoragePermissions asks for. The request must name all three, in this
     * order, even when only one is missing.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };
    private AppHarness app;
    private LWMainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = new AppHarness(Clock.systemUTC());
        activity = app.launch();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    /**
     * The server records a /log batch event by event, so this counts each event of a batch
     * separately.
     */
    private List<JSONObject> events(String eventType) {
        return app.server.received("/log").stream()
                .filter(event -> eventType.equals(event.optString("event_type")))
                .collect(Collectors.toList());
    }

    @Test
    public void crashIsLoggedUploadedAndTheAppRestarted() throws Exception {
        SDKMgr.SDKInit();
        // Drains the init callback.
        next();
        // Android's own last handler, which would end the process
        List<Throwable> handedOn = new ArrayList<>();
        // A private field of the CrashHandler singleton, set by reflection. A crash that reaches
        // the end of the chain then lands in handedOn.
        Field last = CrashHandler.class.getDeclaredField("mDefaultHandler");
        last.setAccessible(true);
        last.set(CrashHandler.getInstance(), (Thread.UncaughtExceptionHandler) (t, e) -> handedOn.add(e));

        // before and after bracket the crash call so that the restart alarm's time can be checked
        // against both.
        long before = System.currentTimeMillis();
        RuntimeException crash = new RuntimeException("boom");
        // the crash tool that onCreate installs as default handler (StartTest), called directly so
        // that a handler Bugly may have installed in another test stays out of the way
        com.yc.toollib.crash.CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        long after = System.currentTimeMillis();

        // The throwable must reach the last handler unchanged and exactly once.
        assertEquals(List.of(crash), handedOn);
        ShadowAlarmManager.ScheduledAlarm restart =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The restart must fire one second after the crash. For example, with before 5000 and
        // after 5003, the trigger time must lie between 6000 and 6003.
        assertTrue(restart.getTriggerAtMs() >= before + 1000 && restart.getTriggerAtMs() <= after + 1000);
        // The alarm's pending intent reopens the app at SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(restart.operation).getSavedIntent().getComponent().getClassName());

        // The upload goes to /datalog/ followed by the game id, 10017 here. The server URL-decodes
        // the body before recording it.
        AppHarness.await(() -> app.server.received("/datalog/10017").size() == 1);
        JSONObject upload = app.server.received("/datalog/10017").get(0);
        assertEquals("10017", upload.getString("gameid"));
        assertTrue(upload.getString("crash").startsWith("java.lang.RuntimeException: boom"));
        File logs = new File(ToolFileUtils.getCrashLogPath(activity));
        // The crash log written to the tool's folder must be gone once the upload is done.
        AppHarness.await(() -> logs.list().length == 0);

        // The same crash also reaches the event log as a crash event.
        AppHarness.await(() -> events("crash").size() == 1);
        assertTrue(events("crash").get(0).getString("crashMsg").startsWith("java.lang.RuntimeException: boom"));
    }

    @Test
    public void sdkFailuresAndInstallReachTheLogServiceAndUnsentEventsGoOutLater() throws Exception {
        SDKMgr.SDKInit();
        next();
        // Init sends one install event, and isInstall is false afterwards. The last check shows
        // the install event is not sent again.
        AppHarness.await(() -> events("install").size() == 1);
        assertFalse(InstallListenerUtil.isInstall());

        // While the log service is down, the switch-account failure is refused with 503 and kept
        // under /log refused.
        app.server.setLogServiceDown(true);
        SDKMgr.accountSetting();
        next();
        AppHarness.await(() -> app.server.received("/log refused").size() == 1);
        app.server.setLogServiceDown(false);
        SDKMgr.accountSetting();
        next();
        // Two sdk_err events arrive only if the refused event was kept and sent again along with
        // the new one.
        AppHarness.await(() -> events("sdk_err").size() == 2);
        // Both events describe the same failure, so the first one is checked field by field. The
        // checks cover code -4, a game id of sdk_ followed by the app's game id, the package name
        // and the channel.
        JSONObject event = events("sdk_err").get(0);
        assertEquals("err_switch_account", event.getString("err_type"));
        assertEquals("-4", event.getString("code"));
        assertEquals("当前渠道不支持切换账号操作", event.getString("err_msg"));
        assertEquals("sdk_10017", event.getString("game_id"));
        assertEquals("com.gg.touhoulw", event.getString("package_name"));
        assertEquals("jiuyou", event.getString("channel_id"));
        assertEquals(1, events("install").size());
    }

    @Test
    public void buglyRunsThroughTheLibraryAndItsTestCrashIsThrownOnTheMainThread() {
        SDKMgr.initBugly();
        // Runs anything initBugly posted to the main thread before the id is set and the test
        // crash is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        SDKMgr.setBuglyId("jy_player");
        SDKMgr.testBugly();
        // testBugly's crash surfaces when the main looper runs, thrown out of idle().
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail("testBugly threw nothing");
        } catch (RuntimeException expected) {
            // The top frame must lie inside the Bugly library, so the throw comes from the library
            // rather than from app code.
            assertTrue(expected.getStackTrace()[0].getClassName().startsWith("com.tencent.bugly"));
        }
    }

    @Test
    public void storagePermissionsAreRequestedWhenOneIsMissing() {
        Application application = activity.getApplication();
        shadowOf(application).grantPermissions(PERMISSIONS);
        LWMainActivity.verifyStoragePermissions();
        // With all three permissions granted, no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Denying only the phone-state permission is enough for a request of all three with code
        // 1. verifyStoragePermissions is static and takes no activity, yet the request lands on
        // the launched activity.
        shadowOf(application).denyPermissions(PERMISSIONS[2]);
        LWMainActivity.verifyStoragePermissions();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
    }
}
