// Stand-in for the QuickSDK channel SDK (not rebuilt): orientation, init, lifecycle and the exit
// dialog. Its log lines go under the tag "QuickSDK".
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    static void log(String line) {
        Log.i("QuickSDK", line);
    }

    public void onCreate(Activity activity) {
        activity.setRequestedOrientation(QuickSDK.getInstance().landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        log("onCreate");
    }

    /** Succeeds when both the product code and the product key are non-empty. */
    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            log("init refused");
            QuickSDK.getInstance().initNotifier.onFailed("init failed", "empty product code or key");
        } else {
            log("init " + productCode);
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    /** Shows the exit dialog: confirming answers the exit notifier's success, cancelling its failure. */
    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> QuickSDK.getInstance().exitNotifier.onSuccess())
                .setNegativeButton("Cancel",
                        (dialog, which) -> QuickSDK.getInstance().exitNotifier.onFailed("cancel", "exit cancelled"))
                .setCancelable(false)
                .show();
    }
}
