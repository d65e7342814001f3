package com.zalsaro.sanguo.yanxin;

import static com.zalsaro.sanguo.yanxin.StartApp.answerDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the permissions the activity is expected to request, in this order, since
     * assertArrayEquals compares them position by position; granting all of them before setup lets
     * startup go straight to init.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET, Manifest.permission.SYSTEM_ALERT_WINDOW};
    /**
     * The expected pay line shows orderId as cpOrderID, count 2 as count=2, and price 600 as both
     * amount=600 and price=600; cid and desc fall under the regex wildcard and are not checked.
     */
    private static final String ORDER = "{\"orderId\":\"o-7\",\"goodsName\":\"Gems\",\"count\":\"2\",\"price\":\"600\","
            + "\"cid\":\"g60\",\"desc\":\"60 gems\",\"extra\":\"ext\"}";
    /**
     * In the pay line, userLevel 3 comes back as both gameUserLevel=3 and vipLevel=3.
     */
    private static final String ROLE = "{\"roleID\":\"r1\",\"roleName\":\"Hero\",\"userLevel\":\"3\",\"serverId\":\"s1\","
            + "\"serverName\":\"One\",\"balance\":\"9\",\"create_time\":\"100\"}";

    /**
     * Set by start(); it stays null in tests that build their own controller, which is why signOut
     * checks it.
     */
    private MainActivity activity;

    @After
    public void signOut() {
        System.clearProperty("quicksdk.channel");
        System.clearProperty("quicksdk.parent_channel");
        Payment.getInstance().setAnswerPaid(false);
        if (activity != null) {
            // Signs out any account left in the User singleton; with nobody signed in, this
            // reports a logout failure instead.
            User.getInstance().logout(activity);
        }
    }

    private void start(boolean permissionsGranted) {
        // Permissions must be granted before setup(), because setup() runs the startup that either
        // inits or requests them.
        if (permissionsGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns only the messages for one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Returns null when nothing has gone to Unity yet; otherwise a string such as
     * AndroidTunnel.onInitCallback {...}, built as object, dot, method, space, message.
     */
    private static String lastToUnity() {
        List<String> unity = logs("Unity");
        return unity.isEmpty() ? null : unity.get(unity.size() - 1);
    }

    private void signIn(String accountName) {
        activity.Login();
        answerDialog(accountName, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void startupWithPermissionsInitsWithChannel_andRefusedInitSendsFailure() {
        // The channels must be set before start(), since the init callback sent during setup
        // carries 12 and 3.
        System.setProperty("quicksdk.channel", "12");
        System.setProperty("quicksdk.parent_channel", "3");
        start(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("AndroidTunnel.onInitCallback {\"ret\":0,\"channel\":12,\"parent_channel\":3}", lastToUnity());

        Sdk.getInstance().init(activity, "YOUR_PRODUCT_CODE", "");
        assertEquals("AndroidTunnel.onInitCallback {\"ret\":1,\"channel\":0,\"parent_channel\":0}", lastToUnity());
    }

    @Test
    public void startupWithoutPermissionsRequestsThem_grantInits_denialOrCancelFinishes() {
        start(false);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Nothing reaches Unity until the request is answered.
        assertEquals(null, lastToUnity());
        // A single GRANTED result is enough for init, although five permissions were asked for.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("AndroidTunnel.onInitCallback {\"ret\":0,\"channel\":0,\"parent_channel\":0}", lastToUnity());
        assertFalse(activity.isFinishing());

        // A later DENIED result for the same activity finishes it.
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        start(false); // an interrupted request delivers empty arrays: treated as cancelled
        // Reuses the first activity's request code for the new activity.
        activity.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesSdk() {
        // Permissions are not granted here, so no init line appears and the QuickSDK log holds
        // only the forwarded lifecycle calls.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().newIntent(new Intent("again"));
        controller.get().onActivityResult(7, 1, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onNewIntent Intent { act=again }", "onActivityResult 7 1", "onPause", "onStop", "onDestroy"),
                logs("QuickSDK"));
    }

    @Test
    public void initCCHIDSendsChannels() {
        start(true);
        // These are set after start(), so the expected 8 and 2 show that initCCHID reads the
        // channels at call time.
        System.setProperty("quicksdk.channel", "8");
        System.setProperty("quicksdk.parent_channel", "2");
        activity.initCCHID();
        assertEquals("AndroidTunnel.onInitCChCallback {\"ret\":0,\"channel\":8,\"parent_channel\":2}", lastToUnity());
    }

    @Test
    public void loginSendsUidAndToken_andSwitchInsideSdkIsReportedAsLogin() {
        start(true);
        signIn("alice");
        assertTrue(lastToUnity().matches("AndroidTunnel\\.onLoginCallback \\{\"ret\":0,\"uid\":\"alice\",\"token\":\"[^\"]+\"}"));
        signIn("bob");
        assertTrue(lastToUnity().startsWith("AndroidTunnel.onLoginCallback {\"ret\":0,\"uid\":\"bob\","));
        assertTrue(logs("YanXin").contains("SwitchAccount success"));
    }

    @Test
    public void loginCancelOrEmptyNameSendsFailure() {
        start(true);
        activity.Login();
        // Cancel with nobody signed in goes to the login notifier's onCancel.
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("AndroidTunnel.onLoginCallback {\"ret\":1,\"uid\":\"\",\"token\":\"\"}", lastToUnity());
        // Clearing the log ensures the next assertion cannot match the cancel's identical message.
        ShadowLog.clear();
        signIn("");
        assertEquals("AndroidTunnel.onLoginCallback {\"ret\":1,\"uid\":\"\",\"token\":\"\"}", lastToUnity());
    }

    @Test
    public void logoutAndSwitchUserSendEmptyLogout_nobodySignedInSendsNothing() {
        start(true);
        signIn("alice");
        activity.Logout();
        // The logout message is empty, so the line ends in the separator space.
        assertEquals("AndroidTunnel.onLogoutCallback ", lastToUnity());
        signIn("bob");
        activity.SwitchUser();
        assertEquals("AndroidTunnel.onLogoutCallback ", lastToUnity());
        // Clearing first means a null afterwards proves that the failed logout sent nothing to
        // Unity.
        ShadowLog.clear();
        activity.Logout();
        assertEquals(null, lastToUnity());
    }

    @Test
    public void roleDataReachesSdkAsCreatedOrUpdated() {
        start(true);
        // The arguments are role id, name, level, server id, server name, balance and create time;
        // the level is reused as gameRolePower, 5 here and 6 below.
        activity.UpdateCreateRoleInfo("r1", "Hero", "5", "s1", "One", "100", "1700");
        activity.UpdateRoleInfo("r1", "Hero", "6", "s1", "One", "90", "1700");
        List<String> sdk = logs("QuickSDK");
        assertTrue(sdk.get(sdk.size() - 2).matches("create role .*gameRoleID=r1, gameUserLevel=5, gameBalance=100, gameRolePower=5,.*"));
        assertTrue(sdk.get(sdk.size() - 1).matches("update role .*gameRoleID=r1, gameUserLevel=6, gameBalance=90, gameRolePower=6,.*"));
    }

    @Test
    public void purchaseParsesOrderAndRoleIntoPayment() {
        start(true);
        // With the default unpaid answer, Payment logs the order and role, then calls onFailed
        // with o-7, unpaid and no billing service.
        activity.Purchase(ORDER, ROLE);
        List<String> sdk = logs("QuickSDK");
        assertTrue(sdk.get(sdk.size() - 1).matches("pay OrderInfo\\{cpOrderID=o-7, goodsName=Gems, count=2, amount=600, .*price=600, "
                + "extrasParams=ext} GameRoleInfo\\{.*gameRoleID=r1, gameUserLevel=3,.*vipLevel=3}"));
        assertTrue(logs("YanXin").contains("Pay failed o-7 unpaid no billing service"));

        // A paid answer calls onSuccess with a random UUID as the SDK order id, hence the
        // non-blank token before o-7.
        Payment.getInstance().setAnswerPaid(true);
        activity.Purchase(ORDER, ROLE);
        List<String> yanxin = logs("YanXin");
        assertTrue(yanxin.get(yanxin.size() - 1).matches("Pay success \\S+ o-7 ext"));
    }

    @Test
    public void exitFinishesOnlyWhenConfirmed() {
        start(true);
        activity.Exit();
        // Cancel calls the exit notifier's onFailed, which leaves the activity running.
        answerDialog(null, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.Exit();
        // Confirming calls onSuccess, which finishes the activity.
        answerDialog(null, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
