/*
 * Plays one whole session in the order Android and Unity would drive it and streams every log line
 * to standard output. start() follows the manifest's launcher, lets the splash hand over, grants
 * the requested permissions, then calls channel init, login, role reports, a purchase, logout and
 * exit. launchIntent and answerDialog are shared with MainActivityTest and SplashActivityTest.
 */
package com.zalsaro.sanguo.yanxin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app under Robolectric (README: mvn -q test -Dtest=StartApp) and plays the hosts' part:
 * Android launches the manifest's launcher, the splash ends, MainActivity starts, the user grants the
 * permissions; then Unity's calls. The log is printed, so every message to AndroidTunnel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The intent Android starts the app with: MAIN/LAUNCHER, as the manifest declares it. */
    static Intent launchIntent() {
        // The path is relative to the working directory, so the run must start from the module
        // root.
        AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
        // The first activity found with MAIN and LAUNCHER in the same filter wins.
        for (ActivityData activity : manifest.getActivityDatas().values()) {
            for (IntentFilterData filter : activity.getIntentFilters()) {
                if (filter.getActions().contains(Intent.ACTION_MAIN)
                        && filter.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
                    return Intent.makeMainActivity(new ComponentName(RuntimeEnvironment.getApplication(), activity.getName()));
                }
            }
        }
        // An AssertionError fails the calling test when the manifest declares no launcher.
        throw new AssertionError("no launcher activity in the manifest");
    }

    /** Types the account name, if any, into the open dialog and presses the button. */
    static void answerDialog(String accountName, int button) {
        // Takes the dialog opened most recently, which is the one the caller's last step showed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (accountName != null) {
            ((EditText) shadowOf(dialog).getView()).setText(accountName);
        }
        dialog.getButton(button).performClick();
        // Runs the click's listener and anything it posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        // Sends every log line to standard output as well as ShadowLog's store.
        ShadowLog.stream = System.out;
        Intent launch = launchIntent();
        // Starts whatever class the manifest names as launcher, not a fixed one.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();

        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Granting in the shadow application too makes later permission checks pass.
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // Holds one GRANTED entry for each requested permission.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        main.initCCHID();
        main.Login();
        answerDialog("player1", AlertDialog.BUTTON_POSITIVE);
        // The role is created at level 1 with balance 0, then updated to level 2 with balance 60.
        main.UpdateCreateRoleInfo("1001", "Hero", "1", "s1", "Server 1", "0", "1765500000");
        main.UpdateRoleInfo("1001", "Hero", "2", "s1", "Server 1", "60", "1765500000");
        // Payment answers unpaid by default, so the log shows a failed payment.
        main.Purchase("{\"orderId\":\"order-1\",\"goodsName\":\"60 gems\",\"count\":\"1\",\"price\":\"600\","
                        + "\"cid\":\"gems60\",\"desc\":\"60 gems\",\"extra\":\"x\"}",
                "{\"roleID\":\"1001\",\"roleName\":\"Hero\",\"userLevel\":\"2\",\"serverId\":\"s1\","
                        + "\"serverName\":\"Server 1\",\"balance\":\"60\",\"create_time\":\"1765500000\"}");
        main.Logout();
        main.Exit();
        // Confirms the exit dialog; the printed line then shows whether the activity is finishing.
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        System.out.println("MainActivity finishing: " + main.isFinishing());
    }
}
