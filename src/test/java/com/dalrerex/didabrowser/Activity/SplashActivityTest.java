/*
 * Robolectric tests that drive SplashActivity through its first-launch agreement dialog and check
 * where each answer leads. splash() creates and resumes a fresh SplashActivity, agreement() takes
 * the newest dialog, and nextScreen() reads which activity was started next. The boolean
 * "has_accept_agreement" in SPUtils ties launches together: once it is true, a later splash()
 * shows no dialog and goes straight to HomeActivity. Each test relies on its calls running in
 * order, because agreement() and nextScreen() only see the most recent dialog and start.
 */
package com.dalrerex.didabrowser.Activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.View.UserAuthorizationDialog;
import com.dalrerex.didabrowser.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity splash() {
        return Robolectric.setupActivity(SplashActivity.class);
    }

    private UserAuthorizationDialog agreement() {
        // The cast holds only while the agreement dialog is the newest one, so this is called
        // right after splash(), before any other dialog opens.
        return (UserAuthorizationDialog) ShadowDialog.getLatestDialog();
    }

    private String nextScreen(SplashActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the activity started nothing, which is how a refusal to go on is
        // detected.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsAgreementWithTwoLinks() {
        splash();
        UserAuthorizationDialog dialog = agreement();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btn_positive)).getText().toString());
        assertEquals("不同意", ((TextView) dialog.findViewById(R.id.btn_negative)).getText().toString());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(R.id.tv_message)).getText();
        // The two assertions below assume the spans come back in text order: the user agreement
        // link first, then the privacy link.
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        assertEquals("《用户协议》", message.subSequence(message.getSpanStart(links[0]), message.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", message.subSequence(message.getSpanStart(links[1]), message.getSpanEnd(links[1])).toString());
    }

    @Test
    public void agreeingOpensHomeAndLaterLaunchesSkipTheDialog() {
        SplashActivity activity = splash();
        agreement().findViewById(R.id.btn_positive).performClick();
        assertTrue(SPUtils.getBoolean("has_accept_agreement", false));
        assertEquals(HomeActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());

        // Clears the remembered dialog so that the null check below sees only the second launch;
        // otherwise the first launch's dialog would still be returned.
        ShadowDialog.reset();
        SplashActivity again = splash();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void disagreeingAsksAgainThenExitsOrContinues() {
        SplashActivity activity = splash();
        agreement().findViewById(R.id.btn_negative).performClick();
        // Disagreeing does not exit at once; it opens a second MaterialDialog that asks again.
        MaterialDialog second = (MaterialDialog) ShadowDialog.getLatestDialog();
        second.getActionButton(DialogAction.NEGATIVE).performClick();
        // The default is true, so reading false proves a false value was stored rather than the
        // key being absent.
        assertFalse(SPUtils.getBoolean("has_accept_agreement", true));
        assertNull(nextScreen(activity));
        assertTrue(activity.isFinishing());

        SplashActivity other = splash();
        agreement().findViewById(R.id.btn_negative).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(SPUtils.getBoolean("has_accept_agreement", false));
        assertEquals(HomeActivity.class.getName(), nextScreen(other));
    }

    @Test
    public void linksOpenThePolicyPagesInAWebView() {
        // Turns on the no-image setting so the check below can see it applied to the page's
        // WebView.
        SPUtils.put("setting_no_img", true);
        SplashActivity activity = splash();
        TextView messageView = agreement().findViewById(R.id.tv_message);
        Spanned message = (Spanned) messageView.getText();
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        // links[1] is the privacy link, whose intent carries the asset page in the "url" extra.
        links[1].onClick(messageView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("file:///android_asset/privacy.html", intent.getStringExtra("url"));

        // Starts the privacy page with the same intent, as the system would.
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The WebView is the container's first child, since the web builder adds it to that
        // parent.
        WebView webView = (WebView) ((LinearLayout) page.findViewById(R.id.container)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getBlockNetworkImage());

        links[0].onClick(messageView);
        // The user agreement link reuses the same page, telling it apart by the "title" extra.
        assertEquals("用户协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The toolbar's navigation button is an ImageButton child; clicking it should finish the
        // page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
        // Leaving the policy page returns to the splash screen with the agreement dialog still up.
        assertTrue(agreement().isShowing());
    }
}
