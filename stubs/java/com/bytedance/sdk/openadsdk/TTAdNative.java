/** Stand-in for the openadsdk ad service: it never has an ad. Only the members this app calls. */
package com.bytedance.sdk.openadsdk;

/** Loads ads. */
public interface TTAdNative {
    void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout);

    /** Result of a splash ad request. */
    interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
