/*
 * Runs FCMThread against SdkServer with the server's clock frozen at a chosen local time, so the
 * play-time answer depends only on that time. The tests check three things: an empty allowance
 * brings a blocking dialog and stops polling; remaining time brings one poll every ten seconds of
 * looper time; and pausing and destroying during a poll ends the thread with no uncaught
 * exception. startAt must run first in each test, and tearDown destroys the thread and closes the
 * app.
 */
package com.gg.touhoulw;

import static com.gg.touhoulw.AppHarness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.fcm.FCMThread;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** FCMThread polling the server's play time for a minor, with the server's clock fixed. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    /**
     * The poller posts here; received lists the bodies the server got on this path, oldest first.
     */
    private static final String USABLE_TIME = "/user/getusabletimeV2";
    private AppHarness app;
    private FCMThread fcm;

    private void startAt(String localTime) throws Exception {
        // The offset and zone are appended, so the time string is read as Shanghai local time.
        ZonedDateTime now = ZonedDateTime.parse(localTime + "+08:00[Asia/Shanghai]");
        app = new AppHarness(Clock.fixed(now.toInstant(), ZoneId.of("Asia/Shanghai")));
        LWMainActivity activity = app.launch();
        SDKMgr.SDKInit();
        // Consumes the init answer, so later next() calls see only what FCMThread causes.
        next();
        fcm = new FCMThread(GGUniSDKFactory.getCallbackManager());
        // The thread is resumed with the activity but not started; each test starts it itself.
        fcm.onResume(activity);
    }

    @After
    public void tearDown() throws Exception {
        fcm.onDestroy();
        app.close();
    }

    @Test
    public void noPlayTimeLeftShowsTheBlockingHealthDialog() throws Exception {
        startAt("2026-12-14T10:00:00"); // a Monday morning
        fcm.start();
        AppHarness.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("健康提示", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Exactly one poll went out before the dialog, and its body gave the age as 17.
        assertEquals(17, app.server.received(USABLE_TIME).get(0).getInt("age"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("OnQuitCallback ", next());
        // Thirty seconds of looper time and a short real wait leave the poll count at one, which
        // shows that quitting stopped the poller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(200);
        assertEquals(1, app.server.received(USABLE_TIME).size());
    }

    @Test
    public void playTimeLeftPollsAgainTenSecondsLater() throws Exception {
        startAt("2026-12-18T20:30:00"); // a Friday evening, inside the minors' hour
        fcm.start();
        // once the poller is parked again its next poll is scheduled on the (fake) clock
        AppHarness.await(() -> app.server.received(USABLE_TIME).size() == 1
                && fcm.getState() != Thread.State.RUNNABLE);
        // Nine seconds of looper time are not enough for a second poll; the tenth second releases
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(200);
        assertEquals(1, app.server.received(USABLE_TIME).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHarness.await(() -> app.server.received(USABLE_TIME).size() == 2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pauseAndDestroyWhileAPollIsInFlightEndTheThreadQuietly() throws Exception {
        startAt("2026-12-14T10:00:00"); // a Monday morning: the answer would end play
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The handler is set before start, so any exception thrown on the thread is collected
        // here.
        fcm.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        synchronized (app.server) { // the server can't record the poll, so it can't answer yet
            fcm.start();
            // Scans every thread's stack trace for one BLOCKED inside SdkServer.record, which
            // proves the poll is in flight before pause and destroy are called.
            AppHarness.await(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(e ->
                    e.getKey().getState() == Thread.State.BLOCKED
                            && Arrays.toString(e.getValue()).contains("SdkServer.record")));
            fcm.onPause(app.main.get());
            fcm.onDestroy();
        }
        // Leaving the block lets the poll finish. The bounded join then waits for the thread to
        // end, and idle runs anything it posted to the main thread, so a dialog posted late would
        // show.
        fcm.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fcm.isAlive());
        assertEquals(List.of(), crashes);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
