package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerex.didabrowser.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home tab. Pages opened from bookmarks or history load into its main_container.
 */
public class FirstFragment extends SupportFragment {

    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first, container, false);
    }
}
