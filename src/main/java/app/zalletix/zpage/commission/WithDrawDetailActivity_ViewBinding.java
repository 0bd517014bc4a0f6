/*
 * Fills the withdraw detail activity's tv_title and rc_withdraw_details fields from the source
 * view.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of WithDrawDetailActivity; unbind() undoes every attachment made here.
 */
public class WithDrawDetailActivity_ViewBinding<T extends WithDrawDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Both ids must exist in source with the declared types, or findRequiredViewAsType throws; the
   * constructor is meant for the UI thread.
   */
  @UiThread
  public WithDrawDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_withdraw_details = Utils.findRequiredViewAsType(source, R.id.rc_withdraw_details, "field 'rc_withdraw_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rc_withdraw_details = null;

    this.target = null;
  }
}
