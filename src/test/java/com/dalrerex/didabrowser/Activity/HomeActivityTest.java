/*
 * Robolectric tests for HomeActivity's two-page pager (FirstFragment, then the search
 * BrowserFragment), its indicator, its bottom bar, bookmarking and RefreshEvent handling. They
 * also cover the search-source addresses that a local HTTPS stub provides. start builds a fresh
 * activity and caches the pager and the search fragment. The After method destroys whichever
 * controller start last assigned; a test that restarts destroys the first controller itself.
 */
package com.dalrerex.didabrowser.Activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrerex.didabrowser.Fragment.BrowserFragment;
import com.dalrerex.didabrowser.Fragment.FirstFragment;
import com.dalrerex.didabrowser.Fragment.HomeBrowserFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.adapter.HomePagerAdapter;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.event.RefreshEvent;
import com.dalrerex.didabrowser.event.SettingChangeEvent;
import com.dalrerex.didabrowser.stubs.SearchServer;
import com.dalrerex.didabrowser.util.SPUtils;
import com.sun.net.httpserver.HttpsServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;
    private ViewPager pager;
    private BrowserFragment search;

    private void start() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.home_pager);
        // The assertions on this fragment's WebView require getItem(1) to return the instance the
        // pager shows.
        search = (BrowserFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(1);
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    /** Clicks, then idles so the click debouncer re-arms. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesIndicatorAndRebuildOnSettingChange() {
        // Saved before start so the search page loads this address when it is created.
        SPUtils.put("second_pager_url", "https://a.example/");
        start();
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(((HomePagerAdapter) pager.getAdapter()).getItem(0) instanceof FirstFragment);
        WebView before = search.getmWebView();
        assertEquals("https://a.example/", before.getUrl());

        View indicator = activity.findViewById(R.id.home_indicator);
        // Clears the flag so wasInvalidated only reflects the page change that follows.
        shadowOf(indicator).clearWasInvalidated();
        pager.setCurrentItem(1);
        assertTrue(shadowOf(indicator).wasInvalidated());

        // A settings change must rebuild the search page's WebView as a new instance that loads
        // the same saved address.
        EventBus.getDefault().post(new SettingChangeEvent());
        assertNotSame(before, search.getmWebView());
        assertEquals("https://a.example/", search.getmWebView().getUrl());
    }

    @Test
    public void searchSourcesKeepDefaultsWithoutServerAndAreSavedFromIt() throws Exception {
        start();
        // Polls for up to 100 × 50 ms = 5 s until something logs under the tag onFinished. Idling
        // the looper each round lets the fetch's main-thread callbacks run.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("onFinished").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no server answering, no address is saved and the search page keeps its built-in
        // default.
        assertNull(SPUtils.getString("second_pager_url", null));
        assertEquals("https://yz.m.sm.cn/?from=YOUR_CHANNEL_ID", search.getmWebView().getUrl());
        controller.destroy();

        // The stub listens on port 9080. The loop waits up to 5 s for the third address to be
        // saved, since it must land before the second can be asserted.
        HttpsServer server = SearchServer.start(9080);
        try {
            start();
            for (int i = 0; i < 100 && SPUtils.getString("third_pager_url", null) == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Stopped in finally so the port is freed even if start or the wait throws.
            server.stop(0);
        }
        assertEquals("https://m.baidu.com/", SPUtils.getString("second_pager_url", null));
        assertEquals("https://cn.bing.com/", SPUtils.getString("third_pager_url", null));
    }

    @Test
    public void bottomBarMovesInHistoryAndHomeClosesOpenPage() {
        start();
        pager.setCurrentItem(1);
        WebView web = search.getmWebView();
        // Two pushed history entries; back must return to the first and forward to the second.
        shadowOf(web).pushEntryToHistory("https://a.example/");
        shadowOf(web).pushEntryToHistory("https://b.example/");
        click(R.id.ibn_go_back);
        assertEquals("https://a.example/", web.getUrl());
        click(R.id.ibn_forward);
        assertEquals("https://b.example/", web.getUrl());

        // Opens a page on the home tab; the home button must then close it and return to page 0.
        EventBus.getDefault().post(new RefreshEvent("https://c.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1);
        click(R.id.ibn_home);
        assertEquals(0, pager.getCurrentItem());
        assertNull(activity.findFragment(HomeBrowserFragment.class));
    }

    @Test
    public void bookmarkButtonAddsPageButNotHome() {
        start();
        // On the first page the button is refused with a toast and no dialog opens.
        click(R.id.ibn_book_mark);
        assertEquals("当前页面不能添加到书签！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        pager.setCurrentItem(1);
        click(R.id.ibn_book_mark);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        WebView web = search.getmWebView();
        // The dialog is prefilled with the page's title and address; confirming must store the
        // bookmark, which get(0) reads as the newest row.
        assertEquals(web.getTitle(), ((EditText) dialog.findViewById(R.id.et_title)).getText().toString());
        assertEquals(web.getUrl(), ((EditText) dialog.findViewById(R.id.et_url)).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(web.getUrl(), GreenDaoManager.queryAllBookMarkByOrder().get(0).getUrl());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshEventOpensPageOnHomeTabAndReusesIt() {
        start();
        pager.setCurrentItem(1);
        // Posted from page 1, the event must switch to page 0 and put a HomeBrowserFragment into
        // the main_container, nested under FirstFragment.
        EventBus.getDefault().post(new RefreshEvent("https://a.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        HomeBrowserFragment page = activity.findFragment(HomeBrowserFragment.class);
        assertTrue(page.getParentFragment() instanceof FirstFragment);
        assertEquals(R.id.main_container, page.getId());
        assertEquals("https://a.example/", page.getmWebView().getUrl());

        EventBus.getDefault().post(new RefreshEvent("https://b.example/"));
        shadowOf(Looper.getMainLooper()).idle();
        // A second event must reuse the same fragment and only load the new address.
        assertSame(page, activity.findFragment(HomeBrowserFragment.class));
        assertEquals("https://b.example/", page.getmWebView().getUrl());

        // With a page open on the home tab, bookmarking must offer that page's address.
        click(R.id.ibn_book_mark);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://b.example/", ((EditText) dialog.findViewById(R.id.et_url)).getText().toString());
    }
}
