// Stand-in for the QuickSDK channel SDK's exit notifier (not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
