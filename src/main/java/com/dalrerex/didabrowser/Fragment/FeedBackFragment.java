/*
 * Reads the typed feedback when the send button is tapped, trims it, and hands non-empty text to
 * the system as a plain-text share, so the user picks which app sends it.
 */
package com.dalrerex.didabrowser.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.util.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A text box whose text is handed to the system to send.
 */
public class FeedBackFragment extends SupportFragment {

    public static FeedBackFragment newInstance() {
        return new FeedBackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);
        final EditText etFeedback = view.findViewById(R.id.et_feedback);
        view.findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etFeedback.getText().toString().trim();
                // Text of only spaces trims to empty, so it shows a prompt and sends nothing.
                if (text.isEmpty()) {
                    ToastUtil.showToast("请输入反馈内容");
                    return;
                }
                // ACTION_SEND with type text/plain offers the text to any app that accepts shared
                // text; the text itself travels in EXTRA_TEXT.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(intent);
            }
        });
        return view;
    }
}
