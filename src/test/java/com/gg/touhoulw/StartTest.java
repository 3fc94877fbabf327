/*
 * Starts the app the way Android does and follows it to the channel. The Robolectric application
 * is the app's own class, so SDK set-up and crash handling are already in place when the test body
 * runs. The test creates the splash by hand and checks its picture and fade animations. It then
 * lets three seconds of main-looper time pass and opens LWMainActivity from the intent the splash
 * started. Finally it destroys the main activity and checks that a login answer no longer reaches
 * the engine.
 */
package com.gg.touhoulw;

import static com.gg.touhoulw.AppHarness.next;
import static com.gg.touhoulw.AppHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.jiuyou.APIFactoryImp;
import com.gg.uni.sdk.utils.ChannelConfigUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Clock;
import java.time.Duration;

/** The start: the application's set-up, the splash, and LWMainActivity's lifecycle reaching the channel. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHarness app;

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void applicationSetsUpTheSdkAndTheSplashOpensTheMainActivity() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof LastWorldApplicaton);
        // The application's start-up must already have chosen the jiuyou channel and its API
        // factory, and given the session manager the application as its context.
        assertEquals("jiuyou", ChannelConfigUtil.getChannelName());
        assertTrue(GGUniSDKFactory.getAPIFactory() instanceof APIFactoryImp);
        assertSame(application, GGUniSDKFactory.getSessionManager().getContext());
        // The process default is the com.yc crash tool's handler, not the SDK's own CrashHandler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof com.yc.toollib.crash.CrashHandler);

        // The harness is made only after the application checks. The test sets app.main itself
        // below instead of calling launch.
        app = new AppHarness(Clock.systemUTC());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        // The splash's content view holds one layout, and its first child is the picture.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        ImageView picture = (ImageView) layout.getChildAt(0);
        int splashId = application.getResources().getIdentifier("com_gg_splash_img_0", "drawable", "com.gg.touhoulw");
        assertEquals(splashId, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, layout.getVisibility());
        // computeDurationHint takes the largest start offset plus duration among the set's
        // animations, so both fades must end by 2000 ms.
        AnimationSet fades = (AnimationSet) layout.getAnimation();
        assertEquals(2, fades.getAnimations().size());
        assertEquals(2000, fades.computeDurationHint());

        splash.start().postCreate(null).resume().visible();
        // Three seconds of looper time covers the 2000 ms of fades. By then the layout must be
        // hidden and the splash finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, layout.getVisibility());
        assertTrue(splash.get().isFinishing());
        // Builds LWMainActivity from the exact intent the splash fired. setup runs it through
        // create, start, post-create, resume and visible.
        app.main = Robolectric.buildActivity(LWMainActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        // UnityPlayer.currentActivity must be the main activity once it is set up.
        assertSame(app.main.get(), UnityPlayer.currentActivity);

        // the channel's receiver is registered with the activity and dropped with it
        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
        // Destroys the main activity, then asks for a login whose channel answer is posted to the
        // main thread.
        app.main.pause().stop().destroy();
        app.main = null;
        SDKMgr.SDKLogIn(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked after the looper is idle, so an answer posted to the main thread would already
        // have arrived if anything still received it.
        assertTrue(sent.isEmpty());
    }
}
