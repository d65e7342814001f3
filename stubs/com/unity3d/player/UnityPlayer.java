// Stand-in for the Unity engine (not rebuilt): a message to the game is logged under the tag
// "Unity" as "<object>.<method> <message>".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String message) {
        // Only logs the message, whereas Unity delivers it to the object's method.
        Log.i("Unity", object + "." + method + " " + message);
    }
}
