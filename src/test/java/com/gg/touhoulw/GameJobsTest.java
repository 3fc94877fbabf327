/*
 * Runs each SDK job from the game's side against SdkServer on the real UTC clock. Each test checks
 * the messages the engine gets, the request bodies the server recorded, and the state left in the
 * session manager and the channel SDK. setUp launches a fresh app and tearDown closes it, so tests
 * share nothing. Most tests call initAndLogin first, because pay, role and order calls depend on
 * it.
 */
package com.gg.touhoulw;

import static com.gg.touhoulw.AppHarness.expect;
import static com.gg.touhoulw.AppHarness.next;
import static com.gg.touhoulw.AppHarness.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.gg.uni.sdk.GGUniSDK;
import com.gg.uni.sdk.GGUniSDKChannelType;
import com.gg.uni.sdk.GGUniSDKFactory;
import com.gg.uni.sdk.GGUniSDKMethodType;
import com.gg.uni.sdk.callback.IExpandCallback;
import com.gg.uni.sdk.request.iterf.IRequestCallback;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

/** Game role, pay, order finish, quit, account setting, real-name info, queries and OAID. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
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

    @Test
    public void gameRoleReachesServerSessionAndChannel() throws Exception {
        AppHarness.setRole(); // before init: dropped
        assertNull(GGUniSDKFactory.getSessionManager().getGameRoleInfo());

        AppHarness.initAndLogin();
        AppHarness.setRole();
        // The role post is sent in the background, so the test waits for the server to record it
        // before reading it.
        AppHarness.await(() -> app.server.received("/game/postRoleInfo").size() == 1);
        JSONObject posted = app.server.received("/game/postRoleInfo").get(0);
        assertEquals("r1", posted.getString("game_role_id"));
        assertEquals(12, posted.getInt("game_role_level"));
        assertEquals(0, posted.getInt("game_role_vip_level"));
        assertEquals("S1", posted.getString("game_role_area"));
        assertEquals("Reimu", GGUniSDKFactory.getSessionManager().getGameRoleInfo().getGameRoleName());
        // The channel SDK holds the role as SDKParams whose numbers are Longs, so they are
        // compared with Long literals, because an Integer never equals a Long; the last
        // setGameRole argument, a string, arrives there parsed to a Long.
        SDKParams role = UCGameSdk.defaultSdk().getRoleData();
        assertEquals("r1", role.get("roleId"));
        assertEquals("Reimu", role.get("roleName"));
        assertEquals(12L, role.get("roleLevel"));
        assertEquals(1700000000L, role.get("roleCTime"));
        assertEquals("1", role.get("zoneId"));
        assertEquals("S1", role.get("zoneName"));
    }

    @Test
    public void payCreatesTheOrderAndBillingAnswersUnpaidOrPlaced() throws Exception {
        AppHarness.initAndLogin();
        AppHarness.setRole();
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        // The channel answers unpaid: code -1, and a comma-separated message holding the amount
        // with two decimals, an order id of GG plus 20 word characters, and 0.
        JSONObject answer = expect("PayFailedCallback");
        assertEquals(-1, answer.getInt("code"));
        JSONObject order = app.server.received("/order/create/v3").get(0);
        assertTrue(answer.getString("msg"), answer.getString("msg").matches("页面关闭,订单信息: 6\\.00,GG\\w{20},0"));
        assertEquals(6, order.getInt("amount"));
        assertEquals("gem_60", order.getString("product_id"));
        assertEquals("r1", order.getString("game_role_id"));
        // user_data is a JSON string nested inside the body, so it is parsed again; it ties the
        // order to the session's dotlog uid and the role id.
        JSONObject userData = new JSONObject(order.getString("user_data"));
        assertEquals(GGUniSDKFactory.getSessionManager().getDotlogUid(), userData.getString("dotLogUdid"));
        assertEquals("r1", userData.getString("data"));

        // The seven-argument form adds a signature, which the order body carries as sign.
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp2", "r1", "Reimu", "sig2");
        assertEquals(-1, expect("PayFailedCallback").getInt("code"));
        assertEquals("sig2", app.server.received("/order/create/v3").get(1).getString("sign"));

        // With the channel set to place orders, the answer's code becomes 2000 and its message
        // keeps the same amount, id and trailing 0; the eight-argument form also puts a callback
        // URL into the order.
        UCGameSdk.defaultSdk().placeOrdersOnPay(true);
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp3", "r1", "Reimu", "sig3", "https://game.example/cb");
        answer = expect("PayFailedCallback");
        assertEquals(2000, answer.getInt("code"));
        assertTrue(answer.getString("msg"), answer.getString("msg").matches("下单成功: 6\\.00,GG\\w{20},0"));
        assertEquals("https://game.example/cb", app.server.received("/order/create/v3").get(2).getString("callback"));
    }

    @Test
    public void payChecksInitUserRoleAndServerAnswers() throws Exception {
        // Each step adds one precondition, so each code shows which check fails first: -3 before
        // init, 2001 before login, 2003 before a role, 3 for an amount of 0, and 1004 once the
        // server has logged the account off.
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        assertEquals(-3, expect("PayFailedCallback").getInt("code"));

        SDKMgr.SDKInit();
        next();
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        assertEquals(2001, expect("PayFailedCallback").getInt("code"));

        SDKMgr.SDKLogIn(0);
        String token = expect("LoginSuccessCallback").getString("accessToken");
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        assertEquals(2003, expect("PayFailedCallback").getInt("code"));

        AppHarness.setRole();
        SDKMgr.onPay("free", "gem_0", 0, "cp1", "r1", "Reimu");
        assertEquals(3, expect("PayFailedCallback").getInt("code"));

        GGUniSDKFactory.getLogoffRequest().logoff(token, null);
        // logoff is given no callback, so the test waits until the server has recorded it before
        // paying again.
        AppHarness.await(() -> app.server.received("/logoff").size() == 1);
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        assertEquals(1004, expect("PayFailedCallback").getInt("code"));
    }

    @Test
    public void orderFinishSucceedsOnlyForAnOrderTheServerCreated() throws Exception {
        AppHarness.initAndLogin();
        AppHarness.setRole();
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp1", "r1", "Reimu");
        // The message splits on commas into prefix, amount, order id and 0, so index 2 is the id
        // the server issued.
        String orderId = expect("PayFailedCallback").getString("msg").split(",")[2];
        List<String> answers = new ArrayList<>();
        // An anonymous class keeps String in its generic interface, where reflection such as
        // TypeUtil.getInterfaceType can read it.
        IRequestCallback<String> callback = new IRequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                answers.add(data);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                answers.add("failed " + code);
            }
        };
        // 57 is the number channelToInt gives TYPE_JIUYOU, and the server receives it in the path
        // /order/finish/57.
        GGUniSDKFactory.getOrderFinishRequest().finishOrder(orderId, new JSONObject(), 57, callback);
        GGUniSDKFactory.getOrderFinishRequest().finishOrder("GGnone", new JSONObject(), 57, callback);
        AppHarness.await(() -> answers.size() == 2);
        // The real order succeeds and the made-up GGnone id gets 404, with the answers arriving in
        // call order.
        assertEquals("[success, failed 404]", answers.toString());
        assertEquals(orderId, app.server.received("/order/finish/57").get(0).getString("order_id"));
    }

    @Test
    public void quitAccountSettingAndRealNameInfo() throws Exception {
        AppHarness.initAndLogin();
        // onQuitGame returns true and also sends OnQuitCallback with an empty message.
        assertTrue(SDKMgr.onQuitGame());
        assertEquals("OnQuitCallback ", next());

        SDKMgr.accountSetting();
        assertEquals(-4, expect("SettingFailedCallback").getInt("code"));

        // Idling the looper and then finding sent empty shows that getIDInfo sends nothing to the
        // engine.
        SDKMgr.getIDInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.isEmpty());
    }

    @Test
    public void channelAndDeviceQueries() throws Exception {
        assertEquals("jiuyou", SDKMgr.getChannelType());
        assertEquals(AppHarness.APP_ID, SDKMgr.getAppId());
        assertEquals("10017", SDKMgr.getGameId());
        assertEquals("com.gg.touhoulw", SDKMgr.getPackageName());
        assertEquals("en", SDKMgr.getLanguage());
        assertEquals("android", SDKMgr.getOsType());
        assertEquals(Build.VERSION.RELEASE, SDKMgr.getOsVersion());
        assertEquals("2.3.3", SDKMgr.getGGSDKVersion());
        assertEquals("phone", SDKMgr.getDeviceType());
        assertEquals(Build.BRAND, SDKMgr.getDeviceBrand());
        assertEquals(Build.MODEL, SDKMgr.getDeviceModel());
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID), SDKMgr.getAndroidId());
        assertTrue(Long.parseLong(SDKMgr.getMemory()) >= 0);
        assertNull(SDKMgr.getImei());
        assertNull(SDKMgr.getOAID());
        // These are only called, to show that they don't throw; their values are not checked.
        SDKMgr.getSimSerialNumber();
        SDKMgr.getMacAddress();
        assertEquals("", SDKMgr.getADID());

        // Changing the app id in the package's meta-data switches getChannelType to migu on the
        // next call, so the channel is read from the manifest each time rather than cached.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.gg.touhoulw")
                .applicationInfo.metaData.putString("com_gg_uni_app_id", "P26gUybwsA");
        assertEquals("migu", SDKMgr.getChannelType());

        assertEquals(GGUniSDKChannelType.TYPE_JIUYOU, GGUniSDKChannelType.findByName("jiuyou"));
        // findByName is case-sensitive and treats null as unknown; channelToInt gives -1 for
        // TYPE_DOMESTIC and 0 for null.
        assertEquals(GGUniSDKChannelType.TYPE_UNKNOWN, GGUniSDKChannelType.findByName("Jiuyou"));
        assertEquals(GGUniSDKChannelType.TYPE_UNKNOWN, GGUniSDKChannelType.findByName(null));
        assertEquals(57, GGUniSDKChannelType.channelToInt(GGUniSDKChannelType.TYPE_JIUYOU));
        assertEquals(-1, GGUniSDKChannelType.channelToInt(GGUniSDKChannelType.TYPE_DOMESTIC));
        assertEquals(0, GGUniSDKChannelType.channelToInt(null));
    }

    @Test
    public void oaidComesFromTheHelperAndStaysForTheInstall() {
        List<Object> ids = new ArrayList<>();
        IExpandCallback callback = new IExpandCallback() {
            @Override
            public void onSuccess(Object... result) {
                ids.add(result[0]);
            }

            @Override
            public void onFailed(int errorCode, String msg, Object... result) {
                ids.add("failed " + errorCode);
            }
        };
        GGUniSDK.getInstance().getOAID(activity, GGUniSDKMethodType.GET_OAID, callback);
        GGUniSDK.getInstance().getOAID(activity, GGUniSDKMethodType.GET_OAID, callback);
        // Both answers are already there right after the calls, so getOAID reports before it
        // returns.
        assertEquals(2, ids.size());
        assertEquals(36, ids.get(0).toString().length());
        // The second call gets the same 36-character id as the first, so the value is kept rather
        // than made anew.
        assertEquals(ids.get(0), ids.get(1));
    }
}
