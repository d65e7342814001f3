/*
 * Application class extending the QuickSDK base; OnCreate only calls the parent's onCreate.
 */
package com.zalsaro.sanguo.yanxin;

import com.quicksdk.QuickSdkApplication;

public class MyApplication extends QuickSdkApplication{
    public void OnCreate(){
        super.onCreate();
    }


}
