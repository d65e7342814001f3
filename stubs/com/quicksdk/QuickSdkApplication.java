// Stand-in for the QuickSDK channel SDK's application class (the SDK is not rebuilt): a plain
// Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
