// Stand-in for the Unity engine's player (the engine is not part of this project): holds the
// current activity and prints each message sent to the engine as one line on standard output.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only prints; Unity invokes the GameObject's method.
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
