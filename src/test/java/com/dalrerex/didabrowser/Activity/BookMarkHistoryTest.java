/*
 * Robolectric tests for the bookmark and history screens and for recording finished pages as
 * history. store seeds both tables with the same row. rows idles the main looper and reads the
 * visible list rows as "name url" strings. touch synthesises touches at a row's position. The tap
 * and swipe tests register this instance on EventBus so onRefresh collects the URLs of posted
 * RefreshEvents in opened, and the After method unregisters it. The list assertions need each test
 * to start with empty tables.
 */
package com.dalrerex.didabrowser.Activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrerex.didabrowser.Fragment.BrowserFragment;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.bean.BookMark;
import com.dalrerex.didabrowser.bean.History;
import com.dalrerex.didabrowser.db.GreenDaoManager;
import com.dalrerex.didabrowser.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookMarkHistoryTest {

    /**
     * URLs in the order their events arrived; a test expecting no open checks that this list is
     * empty.
     */
    public final List<String> opened = new ArrayList<>();

    /**
     * EventBus's default thread mode delivers on the posting thread, so the URL is recorded before
     * the tap or swipe call returns.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        opened.add(event.getUrl());
    }

    @After
    public void unsubscribe() {
        // Only some tests register, so the check keeps the others from unregistering a subscriber
        // that was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Stores a bookmark and a history row, both with this name, url and time. */
    private static void store(String name, String url, long time) {
        BookMark bookMark = new BookMark();
        bookMark.setName(name);
        bookMark.setUrl(url);
        bookMark.setTime(time);
        GreenDaoManager.insertBookMark(bookMark);
        History history = new History();
        history.setName(name);
        history.setUrl(url);
        history.setTime(time);
        GreenDaoManager.insertHistory(history);
    }

    /** Lets the window lay out and animations end, then reads the rows on screen. */
    private static List<String> rows(Activity activity) {
        // Runs queued and delayed main-thread work due within two seconds, so layout passes and
        // row animations finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // Only laid-out children are counted, so this reads what is on screen; three short rows
        // all fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_url)).getText());
        }
        return rows;
    }

    /** Dispatches one touch event to the list, dx pixels right of the row's left quarter. */
    private static void touch(Activity activity, int action, int position, float dx) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // findViewByPosition returns null for a row that is not laid out, so rows must run before
        // the first touch.
        View row = list.getLayoutManager().findViewByPosition(position);
        long now = SystemClock.uptimeMillis();
        // x is a quarter into the row plus dx, y is the row's middle. For a row at left 0 and
        // width 1000 with dx 0, x = 250.
        MotionEvent event = MotionEvent.obtain(now, now, action, row.getLeft() + row.getWidth() / 4f + dx, row.getTop() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        // Returns the event to the MotionEvent pool after dispatch.
        event.recycle();
    }

    @Test
    public void finishedPagesAreRecordedInHistory() {
        // setup runs the activity through create, start, resume and visible.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            WebView webView = null;
            for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
                // Exact class match, so a subclass such as HomeBrowserFragment is not picked up.
                if (fragment.getClass() == BrowserFragment.class) {
                    webView = (WebView) fragment.getView();
                }
            }
            // Captured before the loads so the stored time can be bounded on both sides.
            long before = System.currentTimeMillis();
            // Calling the installed client's onPageFinished directly stands in for two real page
            // loads.
            shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://a.example/1");
            shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://b.example/2");

            List<History> histories = GreenDaoManager.queryAllHistoryByOrder();
            assertEquals(2, histories.size());
            // Newest first: the second page finished later, so it comes first.
            assertEquals("https://b.example/2", histories.get(0).getUrl());
            assertEquals("https://a.example/1", histories.get(1).getUrl());
            assertNotNull(webView.getTitle());
            assertEquals(webView.getTitle(), histories.get(1).getName());
            assertTrue(histories.get(1).getTime() >= before && histories.get(1).getTime() <= System.currentTimeMillis());
        } finally {
            home.destroy();
        }
    }

    @Test
    public void listsShowStoredRowsNewestFirstOrTheEmptyView() {
        // Times are inserted out of order (1000, 3000, 2000), so the expected 3000, 2000, 1000
        // order shows sorting by time, not insertion order.
        store("One", "one.cn", 1000);
        store("Three", "three.cn", 3000);
        store("Two", "two.cn", 2000);
        List<String> expected = Arrays.asList("Three three.cn", "Two two.cn", "One one.cn");
        Activity bookMarks = Robolectric.setupActivity(BookMarkActivity.class);
        Activity history = Robolectric.setupActivity(HistoryActivity.class);
        assertEquals(expected, rows(bookMarks));
        assertEquals(expected, rows(history));
        assertEquals("书签", ((TextView) bookMarks.findViewById(R.id.title)).getText().toString());
        assertEquals("历史记录", ((TextView) history.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, bookMarks.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.empty_view).getVisibility());

        GreenDaoManager.deleteAllBookMark();
        GreenDaoManager.deleteAllHistory();
        // New activities built on the emptied tables must show the empty view.
        assertEquals(View.VISIBLE, Robolectric.setupActivity(BookMarkActivity.class).findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.VISIBLE, Robolectric.setupActivity(HistoryActivity.class).findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void tappingARowOpensItsUrlAndCloses() {
        store("One", "one.cn", 1000);
        store("Two", "two.cn", 2000);
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.setupActivity(HistoryActivity.class);
        rows(activity);
        // Rows are newest first (Two, then One), so position 1 is One and a tap there must post
        // one.cn.
        touch(activity, MotionEvent.ACTION_DOWN, 1, 0);
        touch(activity, MotionEvent.ACTION_UP, 1, 0);
        assertEquals(Arrays.asList("one.cn"), opened);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingRemovesOneRowAndLaterTapsFollowTheShift() {
        // The list will read Three, Two, One, so position 1 is Two.
        store("One", "one.cn", 1000);
        store("Two", "two.cn", 2000);
        store("Three", "three.cn", 3000);
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.setupActivity(BookMarkActivity.class);
        rows(activity);
        int width = activity.findViewById(R.id.recycler_view).getWidth();
        touch(activity, MotionEvent.ACTION_DOWN, 1, 0);
        // Seven moves take the finger from 10% to 70% of the list width, then it lifts at 70%, a
        // drag far enough right to swipe Two away.
        for (int step = 1; step <= 7; step++) {
            touch(activity, MotionEvent.ACTION_MOVE, 1, step * width / 10f);
        }
        touch(activity, MotionEvent.ACTION_UP, 1, width * 0.7f);

        assertEquals(Arrays.asList("Three three.cn", "One one.cn"), rows(activity));
        List<BookMark> stored = GreenDaoManager.queryAllBookMarkByOrder();
        assertEquals(2, stored.size());
        assertEquals("three.cn", stored.get(0).getUrl());
        assertEquals("one.cn", stored.get(1).getUrl());
        // A swipe must not count as a tap.
        assertTrue(opened.isEmpty());

        // After the removal, position 1 holds One, so the open event must follow the row's current
        // position rather than the one it had at bind time.
        touch(activity, MotionEvent.ACTION_DOWN, 1, 0);
        touch(activity, MotionEvent.ACTION_UP, 1, 0);
        assertEquals(Arrays.asList("one.cn"), opened);
    }

    @Test
    public void deleteAllAsksFirstAndClearsOnlyWhenConfirmed() {
        store("One", "one.cn", 1000);
        store("Two", "two.cn", 2000);
        Activity activity = Robolectric.setupActivity(BookMarkActivity.class);
        // The first delete is cancelled and must leave both rows, in the list and in the database.
        // The second is confirmed and must clear the table and show the empty view.
        activity.findViewById(R.id.delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(2, rows(activity).size());
        assertEquals(2, GreenDaoManager.queryAllBookMarkByOrder().size());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        activity.findViewById(R.id.delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, rows(activity).size());
        assertTrue(GreenDaoManager.queryAllBookMarkByOrder().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
