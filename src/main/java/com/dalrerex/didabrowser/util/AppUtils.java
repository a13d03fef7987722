/*
 * Converts the saved text-size index into the WebView's text-size setting.
 */
package com.dalrerex.didabrowser.util;

import android.webkit.WebSettings;

public class AppUtils {

    /**
     * Maps the saved index 0..4 to SMALLEST..LARGEST; any other index gives NORMAL.
     */
    public static WebSettings.TextSize getWebViewTextSize(int index) {
        switch (index) {
            case 0:
                return WebSettings.TextSize.SMALLEST;
            case 1:
                return WebSettings.TextSize.SMALLER;
            case 3:
                return WebSettings.TextSize.LARGER;
            case 4:
                return WebSettings.TextSize.LARGEST;
            // Index 2 lands here, which is why the settings' default of 2 means NORMAL; any
            // out-of-range value falls back to it as well.
            default:
                return WebSettings.TextSize.NORMAL;
        }
    }
}
