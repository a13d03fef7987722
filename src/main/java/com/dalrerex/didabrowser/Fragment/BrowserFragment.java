/*
 * Builds a fresh WebView in each onCreateView, reading the image, wide-view and text-size settings
 * from shared preferences, and loads the url field. The url starts from the arguments in onCreate
 * and is overwritten on each finished page, which is how a rebuilt view returns to the last page.
 * Each finished page also adds a History row stamped with the current time. A back press steps
 * through the WebView's own history before the fragment lets it through.
 */
package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrerex.didabrowser.bean.History;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.util.AppUtils;
import com.dalrerex.didabrowser.util.SPUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows a url in a WebView with the browser settings applied, and records each finished page in
 * the history. A rebuilt view applies the settings again and shows the last page.
 */
public class BrowserFragment extends SupportFragment {

    protected WebView mWebView;
    protected String url;

    public static BrowserFragment newInstance(String url, String type) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance, not per view, so later updates from onPageFinished
        // survive a view rebuild.
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Defaults apply when a key was never saved: images load, wide view is off, and text index
        // 2, which AppUtils maps to NORMAL.
        settings.setBlockNetworkImage(SPUtils.getBoolean("setting_no_img", false));
        boolean screen = SPUtils.getBoolean("setting_screen", false);
        // One preference drives both wide view port and overview mode, so they are always on or
        // off together.
        settings.setUseWideViewPort(screen);
        settings.setLoadWithOverviewMode(screen);
        settings.setTextSize(AppUtils.getWebViewTextSize(SPUtils.getInt("setting_text_size", 2)));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                url = pageUrl;
                History history = new History();
                history.setName(view.getTitle());
                history.setUrl(pageUrl);
                history.setTime(System.currentTimeMillis());
                // Every finished page is stored, so reloading the same url adds another row rather
                // than updating one.
                GreenDaoManager.insertHistory(history);
            }
        });
        mWebView.loadUrl(url);
        return mWebView;
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public void goBack() {
        // At either end of the WebView history these calls do nothing.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    public void goForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press; false, also the case before any view exists,
        // lets the fragment framework handle it.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }
}
