/*
 * Opens a web page given by the launching intent in an AgentWeb view. The toolbar title text comes
 * from the "title" extra, and the up arrow closes the screen. Page settings are applied by the
 * nested MyWebSetting. It first keeps the library defaults, then applies the "setting_no_img" and
 * "setting_screen" preferences that SettingActivity writes.
 */
package com.dalrerex.didabrowser.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.util.AppUtils;
import com.dalrerex.didabrowser.util.SPUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettings;
import com.just.agentweb.WebDefaultSettingsManager;

public class PrivacyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);


        // Both extras are set by every caller in this document: SettingActivity and SplashActivity
        // pass an asset page URL with a matching title.
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        LinearLayout container = findViewById(R.id.container);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        // The built-in title is blanked so only the custom toolbar_title TextView shows text;
        // otherwise both would display.
        toolbar.setTitle("");
        TextView tv = findViewById(R.id.toolbar_title);
        tv.setText(title);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The navigation icon just finishes this activity, returning to whichever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The WebView is added to the container at full width and height, gets the default
        // progress indicator and uses the settings from getSettings() before loading the URL.
        AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setIndicatorColorWithHeight(-1, 0)//设置进度条颜色与高度
                .setAgentWebSettings(getSettings())//设置 IAgentWebSettings。
                .createAgentWeb()
                .ready()
                .go(url);


    }


    /**
     * Returns a new MyWebSetting on each call, so preferences are read again whenever a web view
     * is configured.
     */
    public AgentWebSettings getSettings() {
        return new MyWebSetting();
    }

    /**
     * Settings manager that layers the user's stored browser preferences over the library's
     * default WebView settings.
     */
    public class MyWebSetting extends WebDefaultSettingsManager {

        public MyWebSetting() {
            super();
        }

        @Override
        public AgentWebSettings toSetting(WebView webView) {
            // The superclass call comes first so the preference values below override the defaults
            // rather than being overwritten by them.
            super.toSetting(webView);
            // When "setting_no_img" is true, images are not fetched from the network. The same key
            // is toggled by the image switch in SettingActivity.
            boolean noImg = SPUtils.getBoolean("setting_no_img", false);
            getWebSettings().setBlockNetworkImage(noImg);
            // One preference drives both wide viewport and overview mode, so pages are either laid
            // out to fit the screen with both on, or shown with both off.
            boolean screen = SPUtils.getBoolean("setting_screen", false);
            getWebSettings().setUseWideViewPort(screen);
            getWebSettings().setLoadWithOverviewMode(screen);
            getWebSettings().setTextSize(AppUtils.getWebViewTextSize(2));
            return this;
        }

    }
}
