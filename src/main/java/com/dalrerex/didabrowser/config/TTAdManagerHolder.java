package com.dalrerex.didabrowser.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the ad SDK once, in FastApp, and hands its manager to the screens.
 */
public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static void init(Context context) {
        manager = TTAdSdk.init(context);
    }

    public static TTAdManager get() {
        return manager;
    }
}
