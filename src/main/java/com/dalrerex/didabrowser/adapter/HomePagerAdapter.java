/*
 * Serves a fixed list of fragments as pager pages, holding the caller's list itself rather than a
 * copy.
 */
package com.dalrerex.didabrowser.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home pager's tabs. notifyDataSetChanged rebuilds every page's view.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<SupportFragment> fragments;

    public HomePagerAdapter(FragmentManager fm, List<SupportFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as gone on each data change, so the pager removes and
        // re-adds them and each fragment builds its view again.
        return POSITION_NONE;
    }
}
