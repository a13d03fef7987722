/** Stand-in for the AgentWeb library: only the members this app calls. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Default settings: JavaScript, DOM storage and file access on. */
public class WebDefaultSettingsManager implements AgentWebSettings {
    private WebSettings webSettings;

    public WebDefaultSettingsManager() {
    }

    @Override
    public AgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
