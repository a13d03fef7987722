/*
 * Inflates the about layout and writes the build's version name into its version line after a
 * fixed label, so the shown version always follows the built app.
 */
package com.dalrerex.didabrowser.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerex.didabrowser.BuildConfig;
import com.dalrerex.didabrowser.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's name and version.
 */
public class AboutFragment extends SupportFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView) view.findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
        return view;
    }
}
