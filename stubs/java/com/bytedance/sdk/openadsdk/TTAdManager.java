/** Stand-in for the openadsdk ad service: it never has an ad. Only the members this app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point returned by {@link TTAdSdk#init(Context)}. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
