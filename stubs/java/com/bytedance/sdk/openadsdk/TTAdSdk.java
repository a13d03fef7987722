/** Stand-in for the openadsdk ad service: it never has an ad. Only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Starts the ad service; every request answers "no ad". */
public class TTAdSdk {

    /** Returns a manager whose ad requests always fail with code -1. */
    public static TTAdManager init(Context context) {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context c) {
                return new TTAdNative() {
                    @Override
                    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener,
                            int timeout) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(-1, "no ad");
                            }
                        });
                    }
                };
            }

            @Override
            public void requestPermissionIfNecessary(Context c) {
                // No ads, so no permissions to ask for.
            }
        };
    }
}
