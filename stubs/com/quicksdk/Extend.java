// Stand-in for the QuickSDK channel SDK (not rebuilt): the build's channel and parent channel come
// from the system properties quicksdk.channel and quicksdk.parent_channel, 0 where unset.
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return Integer.getInteger("quicksdk.channel", 0);
    }

    public int getParentChannelType() {
        return Integer.getInteger("quicksdk.parent_channel", 0);
    }
}
