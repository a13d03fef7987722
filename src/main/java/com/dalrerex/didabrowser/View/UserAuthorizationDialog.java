/*
 * Collects the title, message, button labels and a listener through chained setters, then fills
 * the layout from them in onCreate. Clicks on both buttons and on both linked phrases all go to
 * the one listener, which decides what happens next. Because onCreate runs when the dialog is
 * first shown, every setter must be called before show.
 */
package com.dalrerex.didabrowser.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalrerex.didabrowser.R;

/**
 * The agreement dialog: a title, a message whose 《用户协议》 and 《隐私政策》 are links, and two
 * buttons. It can only be left through its buttons.
 */
public class UserAuthorizationDialog extends Dialog {

    private String title;
    private String message;
    private String negative;
    private String positive;
    /**
     * Receives all four callbacks, so it must be set before any click.
     */
    private OnClickBottomListener listener;

    public UserAuthorizationDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // A SpannableString lets the links attach to ranges inside the plain message.
        SpannableString text = new SpannableString(message);
        link(text, "《用户协议》", true);
        link(text, "《隐私政策》", false);
        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        TextView btnNegative = findViewById(R.id.btn_negative);
        btnNegative.setText(negative);
        // Neither button dismisses the dialog itself; closing is left to the listener.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNegativeClick();
            }
        });
        TextView btnPositive = findViewById(R.id.btn_positive);
        btnPositive.setText(positive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick();
            }
        });
    }

    /**
     * Links only the first occurrence of word; a message without it stays plain. For a 6-character
     * word found at index 3, the span covers 3 up to 9.
     */
    private void link(SpannableString text, String word, final boolean user) {
        int start = text.toString().indexOf(word);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // user is fixed when each span is made, so the first phrase always calls userClick
                // and the second privacyClick.
                if (user) {
                    listener.userClick();
                } else {
                    listener.privacyClick();
                }
            }
        }, start, start + word.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * This setTitle(String) overloads Dialog's own setTitle; it stores text for the layout's title
     * view instead of setting the window title.
     */
    public UserAuthorizationDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public UserAuthorizationDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public UserAuthorizationDialog setNegative(String negative) {
        this.negative = negative;
        return this;
    }

    public UserAuthorizationDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public UserAuthorizationDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Implemented by the caller to receive both button clicks and both link clicks from the
     * dialog.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();

        void userClick();

        void privacyClick();
    }
}
