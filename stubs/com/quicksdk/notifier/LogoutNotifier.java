// Stand-in for the QuickSDK channel SDK's logout notifier (not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
