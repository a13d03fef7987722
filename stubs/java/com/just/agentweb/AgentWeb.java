/** Stand-in for the AgentWeb library: only the members this app calls. */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView placed in a parent view, with the given settings applied. */
public class AgentWeb {
    private final WebView webView;

    AgentWeb(WebView webView) {
        this.webView = webView;
    }

    /** Starts building a web view for the activity. */
    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Returns this; the web view is already set up. */
    public AgentWeb ready() {
        return this;
    }

    /** Loads the url. */
    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Collects where and how the web view is shown. */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private AgentWebSettings settings;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Sets the parent view and the layout params for the web view. */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return this;
        }

        /** The progress line; the app asks for it with a height of 0, so none is drawn. */
        public AgentBuilder useDefaultIndicator() {
            return this;
        }

        public AgentBuilder setIndicatorColorWithHeight(int color, int heightDp) {
            return this;
        }

        /** Sets the settings applied to the web view. */
        public AgentBuilder setAgentWebSettings(AgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        /** Creates the web view, applies the settings and adds it to the parent. */
        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.setWebViewClient(new WebViewClient());
            if (settings != null) {
                settings.toSetting(webView);
            }
            parent.addView(webView, layoutParams);
            return new AgentWeb(webView);
        }
    }
}
