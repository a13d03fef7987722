/*
 * Binds HomeActivity's layout to its fields and sends clicks on the bookmark, back, home, forward
 * and menu buttons to the activity's onViewClicked. For each button, the constructor fetches the
 * view once and casts it into the activity's field. It keeps the view here and installs a
 * debouncing listener, which drops rapid repeat clicks. The pager, indicator and bottom bar are
 * bound without listeners. unbind clears all eight fields, detaches the five listeners, and throws
 * if called a second time.
 */
package com.dalrerex.didabrowser.Activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerex.didabrowser.R;
import com.dalrerex.didabrowser.View.MyViewPager;
import com.dalrerex.didabrowser.viewpagerindicator.CirclePageIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View ibnBookMarkClickView;

  private View ibnGoBackClickView;

  private View ibnHomeClickView;

  private View ibnForwardClickView;

  private View ibnMenuClickView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no source given, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, because these views need no click handling.
    target.homePager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'homePager'", MyViewPager.class);
    target.homeIndicator = Utils.findRequiredViewAsType(source, R.id.home_indicator, "field 'homeIndicator'", CirclePageIndicator.class);
    // The message names both the field and the method so a failed lookup reports which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.ibn_book_mark, "field 'ibnBookMark' and method 'onViewClicked'");
    target.ibnBookMark = Utils.castView(view, R.id.ibn_book_mark, "field 'ibnBookMark'", AppCompatImageView.class);
    // Kept because unbind nulls target.ibnBookMark before it removes this view's listener.
    ibnBookMarkClickView = view;
    // All five buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibn_go_back, "field 'ibnGoBack' and method 'onViewClicked'");
    target.ibnGoBack = Utils.castView(view, R.id.ibn_go_back, "field 'ibnGoBack'", AppCompatImageView.class);
    ibnGoBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibn_home, "field 'ibnHome' and method 'onViewClicked'");
    target.ibnHome = Utils.castView(view, R.id.ibn_home, "field 'ibnHome'", AppCompatImageView.class);
    ibnHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibn_forward, "field 'ibnForward' and method 'onViewClicked'");
    target.ibnForward = Utils.castView(view, R.id.ibn_forward, "field 'ibnForward'", AppCompatImageView.class);
    ibnForwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibn_menu, "field 'ibnMenu' and method 'onViewClicked'");
    target.ibnMenu = Utils.castView(view, R.id.ibn_menu, "field 'ibnMenu'", AppCompatImageView.class);
    ibnMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound without a listener; no click handling is attached to the bottom bar itself.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared right after this check, so a repeat unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homePager = null;
    target.homeIndicator = null;
    target.ibnBookMark = null;
    target.ibnGoBack = null;
    target.ibnHome = null;
    target.ibnForward = null;
    target.ibnMenu = null;
    target.bottomView = null;

    // Detaching the listeners releases the anonymous callbacks that still point to the activity.
    ibnBookMarkClickView.setOnClickListener(null);
    ibnBookMarkClickView = null;
    ibnGoBackClickView.setOnClickListener(null);
    ibnGoBackClickView = null;
    ibnHomeClickView.setOnClickListener(null);
    ibnHomeClickView = null;
    ibnForwardClickView.setOnClickListener(null);
    ibnForwardClickView = null;
    ibnMenuClickView.setOnClickListener(null);
    ibnMenuClickView = null;
  }
}
