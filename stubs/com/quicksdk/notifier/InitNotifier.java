// Stand-in for the QuickSDK channel SDK's init notifier (not rebuilt): the methods the game overrides.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
