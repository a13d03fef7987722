/*
 * Binds SettingActivity's view fields and click handling in ButterKnife's style. The constructor
 * looks up each required view by id under a root view, casts it to the field's type and assigns it
 * to the activity. For clickable rows it attaches a DebouncingOnClickListener that forwards to
 * SettingActivity.onViewClicked, and it keeps each such view. unbind reverses the work: it nulls
 * the activity fields, detaches the listeners and drops the kept views. It may run only once per
 * binding.
 */
package com.dalrerex.didabrowser.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerex.didabrowser.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set to null in unbind, which is also how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Views that received click listeners. They are kept so unbind can remove the listeners,
   * including for rl_user, which has no field in the activity.
   */
  private View searchEngineClickView;
  private View notificationClickView;
  private View rlClearClickView;
  private View rlTextSizeClickView;
  private View feedbackClickView;
  private View aboutClickView;
  private View privacyClickView;
  private View backClickView;
  private View rlUserClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Convenience constructor that searches the whole window by using the decor view as root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound as a field only; it gets no click listener here. The string argument is
    // the text used in the error if the view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws when the id is absent under the root. The description names both the
    // field and the method so that error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.search_engine, "field 'searchEngine' and method 'onViewClicked'");
    // The lookup and the cast are separate here because the same view is needed both as a typed
    // field and as a plain View for the listener.
    target.searchEngine = Utils.castView(view, R.id.search_engine, "field 'searchEngine'", RelativeLayout.class);
    searchEngineClickView = view;
    // The debouncing listener passes only accepted clicks to doClick. The activity tells rows
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Label views only; they are updated by the activity and receive no listeners.
    target.searchChoice = Utils.findRequiredViewAsType(source, R.id.search_choice, "field 'searchChoice'", AppCompatTextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.notification, "field 'notification' and method 'onViewClicked'");
    target.notification = Utils.castView(view, R.id.notification, "field 'notification'", RelativeLayout.class);
    notificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.notifyChoice = Utils.findRequiredViewAsType(source, R.id.notify_choice, "field 'notifyChoice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    rlClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three switches are bound without listeners. SettingActivity attaches its own change
    // listeners in setCheckItem.
    target.imgSwitch = Utils.findRequiredViewAsType(source, R.id.switch_img, "field 'imgSwitch'", SwitchCompat.class);
    target.pageSwitch = Utils.findRequiredViewAsType(source, R.id.switch_page, "field 'pageSwitch'", SwitchCompat.class);
    target.screenSwitch = Utils.findRequiredViewAsType(source, R.id.switch_screen, "field 'screenSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_text_size, "field 'rlTextSize' and method 'onViewClicked'");
    target.rlTextSize = Utils.castView(view, R.id.rl_text_size, "field 'rlTextSize'", RelativeLayout.class);
    rlTextSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.rl_feedback, "field 'feedback'", RelativeLayout.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.rl_about, "field 'about'", RelativeLayout.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'privacy' and method 'onViewClicked'");
    target.privacy = Utils.castView(view, R.id.rl_privacy, "field 'privacy'", RelativeLayout.class);
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_user is bound for its click method only, so only the listener and the kept view are set,
    // with no activity field.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The first call clears the target and all bindings. A second call finds the target already null
   * and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so the binding drops its activity
    // reference even if a later step fails.
    this.target = null;

    // Each view field assigned in the constructor is reset so the activity no longer refers to the
    // detached views.
    target.toolbar = null;
    target.searchEngine = null;
    target.searchChoice = null;
    target.cache = null;
    target.notification = null;
    target.notifyChoice = null;
    target.rlClear = null;
    target.imgSwitch = null;
    target.pageSwitch = null;
    target.screenSwitch = null;
    target.rlTextSize = null;
    target.feedback = null;
    target.about = null;
    target.privacy = null;
    target.back = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // forwarding callback. The kept references are then dropped.
    searchEngineClickView.setOnClickListener(null);
    searchEngineClickView = null;
    notificationClickView.setOnClickListener(null);
    notificationClickView = null;
    rlClearClickView.setOnClickListener(null);
    rlClearClickView = null;
    rlTextSizeClickView.setOnClickListener(null);
    rlTextSizeClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rlUserClickView.setOnClickListener(null);
    rlUserClickView = null;
  }
}
