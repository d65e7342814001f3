// Stand-in for the QuickSDK channel SDK's sign-in (a sign-in service, not rebuilt): a login dialog
// with one account-name field, one signed-in account at a time, role data logged.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();

    private UserInfo signedIn;

    public static User getInstance() {
        return INSTANCE;
    }

    /** OK signs the typed account in (a switch when one is signed in already); Cancel cancels. */
    public void login(Activity activity) {
        EditText accountName = new EditText(activity);
        accountName.setHint("Account name");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(accountName)
                .setPositiveButton("OK", (dialog, which) -> signIn(accountName.getText().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> cancel())
                .setCancelable(false)
                .show();
    }

    private void signIn(String name) {
        QuickSDK sdk = QuickSDK.getInstance();
        boolean switching = signedIn != null;
        if (name.isEmpty()) {
            if (switching) {
                sdk.switchAccountNotifier.onFailed("switch failed", "empty account name");
            } else {
                sdk.loginNotifier.onFailed("login failed", "empty account name");
            }
            return;
        }
        signedIn = new UserInfo(name, UUID.randomUUID().toString());
        Sdk.log("login " + name);
        if (switching) {
            sdk.switchAccountNotifier.onSuccess(signedIn);
        } else {
            sdk.loginNotifier.onSuccess(signedIn);
        }
    }

    private void cancel() {
        if (signedIn != null) {
            QuickSDK.getInstance().switchAccountNotifier.onCancel();
        } else {
            QuickSDK.getInstance().loginNotifier.onCancel();
        }
    }

    public void logout(Activity activity) {
        if (signedIn == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("logout failed", "nobody is signed in");
            return;
        }
        Sdk.log("logout " + signedIn.getUID());
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
        Sdk.log((isCreate ? "create role " : "update role ") + role);
    }
}
