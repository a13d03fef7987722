package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;

/**
 * The page opened on the home tab from a bookmark or history row.
 */
public class HomeBrowserFragment extends BrowserFragment {

    public static HomeBrowserFragment newInstance(String url) {
        HomeBrowserFragment fragment = new HomeBrowserFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void updateUrl(String url) {
        this.url = url;
        mWebView.loadUrl(url);
    }
}
