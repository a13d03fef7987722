/*
 * Connects BookMarkActivity's annotated fields and click handler to the views in its layout, and
 * releases them again. The constructor looks up each view by id in the source view and assigns it
 * to the activity's field. It also installs one listener each on the back and delete icons, both
 * forwarding to onViewClicked. unbind nulls the fields and removes both listeners, and may be
 * called once only.
 */
package com.dalrerex.didabrowser.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerex.didabrowser.R;

public class BookMarkActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind to mark the bindings as
   * released.
   */
  private BookMarkActivity target;

  /**
   * The clickable views are kept on their own so unbind can remove their listeners after the
   * activity's fields are gone.
   */
  private View backClickView;
  private View deleteClickView;

  @UiThread
  public BookMarkActivity_ViewBinding(BookMarkActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMarkActivity_ViewBinding(final BookMarkActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", AppCompatImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // dispatched, so a double tap does not run onViewClicked twice.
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
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkActivity target = this.target;
    // A second unbind fails fast here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.back = null;
    target.delete = null;
    target.title = null;
    target.emptyView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
