/*
 * View binding for SelectByExpressActivity. The constructor assigns the two lists, the search
 * field, the clear icon and the empty view to the activity's fields, and fails if any id is
 * missing or has the wrong class. It also routes clicks on the back button to the activity's
 * `onClick` through Butter Knife's `DebouncingOnClickListener`. `unbind()` clears those fields,
 * removes the click listener and drops the target, and it throws if called again.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectByExpressActivity_ViewBinding<T extends SelectByExpressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that `unbind()` can detach its click listener.
   */
  private View ibtBackView;

  @UiThread
  public SelectByExpressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rc_by_express = Utils.findRequiredViewAsType(source, R.id.rc_by_express, "field 'rc_by_express'", RecyclerView.class);
    target.rcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search_express, "field 'rcSearch'", RecyclerView.class);
    target.etSearchContact = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'etSearchContact'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.tv_search_clear, "field 'ivClear'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ConstraintLayout.class);
    View view;
    // The back button has no field in the activity and is looked up just to attach the listener;
    // "method 'onClick'" names the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // `DebouncingOnClickListener` drops a second click that arrives before its pending reset runs,
    // so a double tap calls `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rc_by_express = null;
    target.rcSearch = null;
    target.etSearchContact = null;
    target.ivClear = null;
    target.emptyView = null;

    // Removing the listener stops the view from keeping a reference to the unbound activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
