/*
 * Binds the history screen's layout to a HistoryActivity. The constructor looks up each view by id
 * inside a source view, casts it to the field's type, and assigns it to the activity's field. It
 * also routes clicks on the back and delete views to the activity's onViewClicked through
 * debouncing listeners. Those two clicked views are also kept here so unbind can detach their
 * listeners. unbind clears every bound field and can run only once.
 */
package com.dalrerex.didabrowser.Activity;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerex.didabrowser.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backClickView;

  private View deleteClickView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With no source given, lookups search the window's decor view, so every view in the
    // activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The back view is used both as a field and as a click source, so it is fetched once as a
    // plain View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    // Kept separately because unbind clears target.back before it detaches this view's listener.
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", AppCompatImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Clearing target first makes a second unbind hit this check and throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.back = null;
    target.delete = null;
    target.emptyView = null;

    // Removing the listeners drops the anonymous callbacks, which hold a reference to the
    // activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
