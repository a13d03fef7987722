package com.dalrerex.didabrowser.Activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the screen's layout, binds its views, then hands over to init.
 */
public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public abstract int getContentView();

    public abstract void init(Bundle savedInstanceState);
}
