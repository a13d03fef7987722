/*
 * Shows the saved text-size index as the checked radio button, and on each change saves the new
 * index and posts SettingChangeEvent so open pages rebuild with it.
 */
package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.event.SettingChangeEvent;
import com.dalrerex.didabrowser.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The five WebView text sizes; a choice is saved as its index 0..4 and applied to the pages.
 */
public class TextSizeFragment extends SupportFragment {

    public static TextSizeFragment newInstance() {
        return new TextSizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_size, container, false);
        final RadioGroup group = view.findViewById(R.id.rg_text_size);
        // The saved index is a child position, so the buttons must stay in smallest-to-largest
        // order; the default 2 checks the third. This runs before the listener is attached, so the
        // initial check neither saves nor posts.
        group.check(group.getChildAt(SPUtils.getInt("setting_text_size", 2)).getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button's position in the group is what gets saved, e.g. the fifth
                // button stores 4.
                SPUtils.put("setting_text_size", group.indexOfChild(group.findViewById(checkedId)));
                EventBus.getDefault().post(new SettingChangeEvent());
            }
        });
        return view;
    }
}
