/*
 * Robolectric tests for SettingActivity's rows, the preference keys they write and the sub-pages
 * they load into R.id.container. They also check that a BrowserFragment opened afterwards applies
 * the saved settings. click idles the main looper after each click. browserPage loads a
 * BrowserFragment as the container's root and reads its WebView's settings. Listener counts
 * SettingChangeEvents.
 */
package com.dalrerex.didabrowser.Activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrerex.didabrowser.BuildConfig;
import com.dalrerex.didabrowser.Fragment.BrowserFragment;
import com.dalrerex.didabrowser.Fragment.TextSizeFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.event.SettingChangeEvent;
import com.dalrerex.didabrowser.util.AppUtils;
import com.dalrerex.didabrowser.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Clicks, then runs posted work (debounce reset, fragment commits). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a browser page in the container; returns its WebView's settings. */
    private static WebSettings browserPage(SettingActivity activity) {
        activity.loadRootFragment(R.id.container, BrowserFragment.newInstance("https://example.com/", "search"));
        shadowOf(Looper.getMainLooper()).idle();
        // Requires the fragment's root view, the container's first child, to be the WebView.
        return ((WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).getSettings();
    }

    @Test
    public void searchEngineDialogSavesTheChosenItem() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        String[] engines = activity.getResources().getStringArray(R.array.setting_search);
        TextView label = activity.findViewById(R.id.search_choice);
        // With nothing saved, the label shows the first entry of the engine array.
        assertEquals(engines[0], label.getText().toString());

        click(activity.findViewById(R.id.search_engine));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.setting_search), dialog.getTitleView().getText().toString());
        RecyclerView list = dialog.getRecyclerView();
        // The dialog's list is never laid out in the test, so it is measured and given 1000×1000
        // bounds to create row children that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Picking row 2 must save index 2 and show that entry.
        click(list.getChildAt(2));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(2, SPUtils.getInt("setting_engine_type", -1));
        assertEquals(engines[2], label.getText().toString());

        // A new activity must read the saved choice back.
        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(engines[2], ((TextView) again.findViewById(R.id.search_choice)).getText().toString());
    }

    @Test
    public void switchesShowAndSaveTheModesThatBrowserPagesApply() {
        // The page switch starts on, so the three switches begin as off, on, off, and clicking
        // each one toggles it.
        SPUtils.put("setting_page", true);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        int[] ids = {R.id.switch_img, R.id.switch_page, R.id.switch_screen};
        boolean[] before = {false, true, false};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(before[i], ((SwitchCompat) activity.findViewById(ids[i])).isChecked());
            click(activity.findViewById(ids[i]));
        }
        assertTrue(SPUtils.getBoolean("setting_no_img", false));
        assertFalse(SPUtils.getBoolean("setting_page", true));
        assertTrue(SPUtils.getBoolean("setting_screen", false));

        SettingActivity again = Robolectric.setupActivity(SettingActivity.class);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(!before[i], ((SwitchCompat) again.findViewById(ids[i])).isChecked());
        }
        // A page opened after the changes must apply the saved values to its WebSettings.
        WebSettings settings = browserPage(again);
        assertTrue(settings.getBlockNetworkImage());
        assertTrue(settings.getUseWideViewPort());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // 512 × 1024 = 524288 bytes is half of 1048576, so the label reads 0.5M.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "page.bin"))) {
            out.write(new byte[512 * 1024]);
        }
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView cache = activity.findViewById(R.id.cache);
        assertEquals("0.5M", cache.getText().toString());

        click(activity.findViewById(R.id.rl_clear));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming must delete the folder's contents and reset the label to 0.0M.
        assertEquals(0, dir.listFiles().length);
        assertEquals("0.0M", cache.getText().toString());
        assertEquals("缓存已清理！", ShadowToast.getTextOfLatestToast());
    }

    public static class Listener {
        int events;

        @Subscribe
        public void onEvent(SettingChangeEvent event) {
            events++;
        }
    }

    @Test
    public void textSizePageSavesPostsAndIsApplied() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity.findViewById(R.id.rl_text_size));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TextSizeFragment);

        RadioGroup group = activity.findViewById(R.id.rg_text_size);
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // Choosing the fifth radio button must save 4 and post exactly one SettingChangeEvent.
        click(group.getChildAt(4));
        EventBus.getDefault().unregister(listener);
        assertEquals(4, SPUtils.getInt("setting_text_size", -1));
        assertEquals(1, listener.events);
        // A new page's text size must match AppUtils' mapping for the saved index.
        assertEquals(AppUtils.getWebViewTextSize(4), browserPage(activity).getTextSize());
    }

    @Test
    public void feedbackSendsTheTextOnlyWhenThereIsSome() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity.findViewById(R.id.rl_feedback));

        // With an empty field, sending only toasts and starts no activity.
        click(activity.findViewById(R.id.btn_send));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("页面打不开");
        click(activity.findViewById(R.id.btn_send));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("页面打不开", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutPageShowsNameAndVersion() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity.findViewById(R.id.rl_about));
        // The about page is the container's first child, and its first TextView shows the app
        // name.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) page.getChildAt(0)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString()
                .contains(BuildConfig.VERSION_NAME));
    }

    @Test
    public void backLeavesSubPagesAndLinksOpenPolicyPages() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity.findViewById(R.id.rl_about));
        // Back on a sub-page must empty the container without finishing the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertFalse(activity.isFinishing());

        int[] rows = {R.id.rl_privacy, R.id.rl_user};
        String[] titles = {"隐私政策", "用户协议"};
        String[] urls = {"file:///android_asset/privacy.html", "file:///android_asset/user.html"};
        for (int i = 0; i < rows.length; i++) {
            // Each policy row must start PrivacyActivity with its title and asset page as the
            // title and url extras.
            click(activity.findViewById(rows[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(urls[i], intent.getStringExtra("url"));
        }

        // The toolbar back button finishes the activity once no sub-page is open.
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }
}
