/** Stand-in for the ImmersionBar library: only the members this app calls. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Transparent status bar with the content drawn under it (API 21 and up; below that nothing changes). */
public class ImmersionBar {
    private final Activity activity;
    private View titleBar;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** Starts a status bar setup for the activity. */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The view that gets top padding equal to the status bar height. */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    /** Uses dark status bar icons when true. */
    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** Applies the setup. */
    public void init() {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (darkFont && Build.VERSION.SDK_INT >= 23) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            if (titleBar != null) {
                int id = activity.getResources()
                        .getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }
}
