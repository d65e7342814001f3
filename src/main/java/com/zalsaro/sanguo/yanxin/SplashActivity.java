/*
 * Splash screen on the QuickSDK splash base with a white background. When the splash stops it
 * starts MainActivity and finishes itself, so Back does not return to it.
 */
package com.zalsaro.sanguo.yanxin;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity{

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(this,MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
