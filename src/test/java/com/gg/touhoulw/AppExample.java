/*
 * Walks one session end to end against SdkServer with the live Shanghai clock: launch, init,
 * login, role, one payment and quit. Each next() waits for the answer to the call before it, so
 * calls never overlap and every answer is printed in turn.
 */
package com.gg.touhoulw;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.ZoneId;

/**
 * The start: Robolectric hosts the app and this class plays the engine, calling SDKMgr as the game
 * does and waiting for each answer; the Unity player stand-in prints every message it receives.
 * Run it with: mvn -B test -Dtest=AppExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {

    @Test
    public void run() throws Exception {
        AppHarness app = new AppHarness(Clock.system(ZoneId.of("Asia/Shanghai")));
        System.out.println("Started: " + app.launch().getClass().getName() + " after the splash");
        System.out.println("Unity activity: " + UnityPlayer.currentActivity);

        SDKMgr.SDKInit();
        AppHarness.next();
        SDKMgr.SDKLogIn(0);
        AppHarness.next();
        // setGameRole sends no message to the engine, so no next() follows it and the next message
        // is the pay answer.
        SDKMgr.setGameRole("10001", "Reimu", "S1 Hakurei", 1, "1", 12, "1700000000");
        SDKMgr.onPay("60 gems", "gem_60", 6, "cp-0001", "10001", "Reimu");
        AppHarness.next();
        System.out.println("onQuitGame() = " + SDKMgr.onQuitGame());
        AppHarness.next();
    }
}
