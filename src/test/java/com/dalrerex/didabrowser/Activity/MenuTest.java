/*
 * Robolectric tests for the bottom menu, a DialogFragment with tag fragment_bottom_dialog opened
 * by the menu button. menu returns the dialog's root view, whose direct children are the TextView
 * items. item finds an item by label and returns null if none matches. Each test gets a fresh
 * HomeActivity from @Before and destroys it after.
 */
package com.dalrerex.didabrowser.Activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrerex.didabrowser.Fragment.BrowserFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.adapter.HomePagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    /** Taps the menu button and returns the menu's item list. */
    private ViewGroup menu() {
        activity.findViewById(R.id.ibn_menu).performClick();
        // Idling runs the pending fragment transaction so the dialog's view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("fragment_bottom_dialog")).getView();
    }

    private TextView item(ViewGroup menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            // The cast requires every direct child of the menu to be a TextView.
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(text)) {
                return (TextView) menu.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void browserItemsActOnTheSearchPage() throws Exception {
        ViewPager pager = activity.findViewById(R.id.home_pager);
        // Switches to the search page, where the page-dependent items are enabled.
        pager.setCurrentItem(1);
        WebView web = ((BrowserFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(1)).getmWebView();

        web.scrollTo(0, 300);
        item(menu(), "回到顶部").performClick();
        // Gives main-thread work posted by the scroll-to-top action one second to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, web.getScrollY());

        item(menu(), "刷新").performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        item(menu(), "分享").performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(web.getTitle() + "\n" + web.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));

        item(menu(), "添加书签").performClick();
        assertEquals("书签", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        // ScreenshotTask saves in the background and toasts afterwards, so this polls up to 5 s
        // for a toast before reading it.
        item(menu(), "截图").performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
        // Removing the success prefix leaves the saved path, which must be a non-empty PNG in the
        // app's pictures folder.
        String path = ShadowToast.getTextOfLatestToast().replace("截图已保存：", "");
        assertTrue(path, path.startsWith(dir) && path.endsWith(".png") && new File(path).length() > 0);
    }

    @Test
    public void homeItemsNeedingAPageAreDisabled() {
        List<String> disabled = Arrays.asList("回到顶部", "刷新", "分享", "截图");
        ViewGroup menu = menu();
        // On the home page the menu has nine items; the four that need an open page must be
        // disabled and all others enabled.
        assertEquals(9, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView item = (TextView) menu.getChildAt(i);
            // The item's label is the failure message, so a failure names the item.
            assertEquals(item.getText().toString(), !disabled.contains(item.getText().toString()), item.isEnabled());
        }
        item(menu, "添加书签").performClick();
        assertEquals("当前页面不能添加到书签！", ShadowToast.getTextOfLatestToast());
        // The bookmark dialog is a MaterialDialog, so this shows none was opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void itemsOpenScreensOrExitAndCloseTheMenu() {
        item(menu(), "书签").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an item must also dismiss the menu.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_bottom_dialog"));
        assertEquals(BookMarkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(menu(), "历史").performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        item(menu(), "设置").performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the other screens must not finish the activity; only the exit item does.
        assertFalse(activity.isFinishing());
        item(menu(), "退出").performClick();
        assertTrue(activity.isFinishing());
    }
}
