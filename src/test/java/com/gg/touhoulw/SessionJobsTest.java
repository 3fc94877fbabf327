/*
 * Drives the SDK's session calls through SDKMgr and checks two things: the callbacks that reach
 * the engine, read in order with next() or expect(), and the request bodies the local server
 * recorded. Each test gets its own AppHarness, launched before it and closed after it. The session
 * manager from GGUniSDKFactory is read after the calls to see what they left behind: the user, the
 * role and the dotlog uid.
 */
package com.gg.touhoulw;

import static com.gg.touhoulw.AppHarness.expect;
import static com.gg.touhoulw.AppHarness.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.request.iterf.IRequestCallback;
import com.gg.uni.sdk.utils.IGGSessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

/** Init, login, logout and account logoff, from SDKMgr to what reaches the engine. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private AppHarness app;
    /**
     * Taken when JUnit builds the test instance, which is before setUp launches the app. The tests
     * only read it after SDKMgr calls.
     */
    private final IGGSessionManager session = GGUniSDKFactory.getSessionManager();

    @Before
    public void setUp() throws Exception {
        app = new AppHarness(Clock.systemUTC());
        app.launch();
    }

    @After
    public void tearDown() throws Exception {
        app.close();
    }

    @Test
    public void initSucceedsOnceAndAnswersAgainWithoutASecondInit() throws Exception {
        SDKMgr.SDKInit();
        // A success arrives as the bare callback name followed by a space, with nothing after it,
        // and next() returns it whole.
        assertEquals("InitSuccessCallback ", next());
        JSONObject request = app.server.received("/initparam/inituniparam").get(0);
        assertEquals(AppHarness.APP_ID, request.getString("appid"));
        assertEquals(57, request.getInt("channeltag"));
        // The dotlog uid may not be set yet when the init callback arrives, so the test polls for
        // it before the second init.
        AppHarness.await(() -> session.getDotlogUid() != null);

        // A second init must answer success again without a new request. The server still holds
        // exactly one inituniparam body after it.
        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
        assertEquals(1, app.server.received("/initparam/inituniparam").size());
    }

    @Test
    public void initFailsOnGameIdMismatchServerFailureAndBadGameId() throws Exception {
        // Registers the app with a gameID of 999. The init then fails with code 1 and the
        // channel's gameID message.
        app.server.registerApp(AppHarness.APP_ID, new JSONObject().put("gameID", "999"));
        SDKMgr.SDKInit();
        JSONObject failure = expect("InitFailedCallback");
        assertEquals(1, failure.getInt("code"));
        assertEquals("九游 gameID错误", failure.getString("msg"));

        // With the app removed, the server answers 10001 unknown app. The engine still gets code
        // 1, carrying the server's msg but not its code.
        app.server.registerApp(AppHarness.APP_ID, null);
        SDKMgr.SDKInit();
        assertEquals("{\"code\":1,\"msg\":\"unknown app\"}", expect("InitFailedCallback").toString());

        // Changes the game id in the installed package's meta-data to a non-number after launch.
        // The expected msg is the config error rather than the server's unknown app, although the
        // app is still unregistered from the step above.
        shadowOf(app.main.get().getPackageManager()).getInternalMutablePackageInfo("com.gg.touhoulw")
                .applicationInfo.metaData.putString("com_gg_uni_jiuyou_game_id", "gameX");
        SDKMgr.SDKInit();
        assertEquals("game id配置错误，请检查配置文件", expect("InitFailedCallback").getString("msg"));
    }

    @Test
    public void initMovesToTheNextConfigUrlAfterAFailedOne() throws Exception {
        // Two config URLs as a JSON array. The first ends in .missing, so the server's GET handler
        // finds no such path and answers 404. The first init fails on it, and the second init
        // succeeds with the next URL.
        System.setProperty("gg.sdk.config.urls",
                "[\"" + app.server.getConfigUrl() + ".missing\",\"" + app.server.getConfigUrl() + "\"]");
        SDKMgr.SDKInit();
        assertEquals(1, expect("InitFailedCallback").getInt("code"));
        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
    }

    @Test
    public void loginAnswersTheTokenTheServerIssued() throws Exception {
        // The session must hold the token initAndLogin gave back. The server builds the open id as
        // jy_ plus the first 16 hex digits of an MD5 of the sid.
        String token = AppHarness.initAndLogin();
        assertEquals(token, session.getUser().getAccessToken());
        assertTrue(session.getUser().getOpenID().startsWith("jy_"));
        // sdkparams carries the channel's answer as a JSON string. The server refuses with 10003
        // when its sid is empty, so a non-empty sid is what lets login pass.
        String sdkParams = app.server.received("/logins/login").get(0).getString("sdkparams");
        assertTrue(new JSONObject(sdkParams).getString("sid").length() > 0);
    }

    @Test
    public void loginFailsBeforeInitWhileLoggingInAndOnServerRefusal() throws Exception {
        // Before any init, login fails with -3.
        SDKMgr.SDKLogIn(0);
        assertEquals(-3, expect("LoginFailedCallback").getInt("code"));

        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
        SDKMgr.SDKLogIn(0);
        shadowOf(Looper.getMainLooper()).idle(); // the channel's answer starts the server login
        // A second login while the first is still under way fails with 1002. The first then
        // completes, and its success callback comes after that failure.
        SDKMgr.SDKLogIn(0);
        assertEquals(1002, expect("LoginFailedCallback").getInt("code"));
        assertTrue(next().startsWith("LoginSuccessCallback "));

        // With the app unregistered, the server answers 10001 unknown app, which reaches the
        // engine as 1004.
        app.server.registerApp(AppHarness.APP_ID, null);
        SDKMgr.SDKLogIn(0);
        assertEquals(1004, expect("LoginFailedCallback").getInt("code"));
    }

    @Test
    public void logoutClearsTheSessionAndFailsWithNoOneLoggedIn() throws Exception {
        SDKMgr.SDKInit();
        assertEquals("InitSuccessCallback ", next());
        SDKMgr.SDKLogOut();
        // Logout fails with -2 while no one is logged in.
        assertEquals(-2, expect("LogoutFailedCallback").getInt("code"));

        SDKMgr.SDKLogIn(0);
        // Drains the login success so that the logout callback is the next one read.
        next();
        // Sets a role so that the test can see logout clear it as well as the user.
        AppHarness.setRole();
        SDKMgr.SDKLogOut();
        assertEquals("LogoutSuccessCallback ", next());
        assertNull(session.getUser());
        assertNull(session.getGameRoleInfo());
    }

    @Test
    public void logoffRevokesTheTokenAndFailsWithNoUser() throws Exception {
        String token = AppHarness.initAndLogin();
        SDKMgr.logoff();
        assertEquals("OnLogoffSuccess ", next());
        assertNull(session.getUser());

        // Holds the error code set from the callback. 0 means no answer yet, which the await below
        // polls for.
        AtomicInteger code = new AtomicInteger();
        // Sends the token from before the logoff straight to the logoff request. The first logoff
        // removed it from the server's tokens, so the server answers 10002 bad token.
        GGUniSDKFactory.getLogoffRequest().logoff(token, new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                code.set(errorCode);
            }
        });
        AppHarness.await(() -> code.get() != 0);
        assertEquals(10002, code.get());

        SDKMgr.logoff();
        // With no user left, logoff fails with 2001.
        assertEquals(2001, expect("OnLogoffFailed").getInt("code"));
    }
}
