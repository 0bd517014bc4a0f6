/*
 * Binds the four coupon text views of a NewUserCouponAdapter.ViewHolder by id from the row view,
 * and clears them on unbind. The constructor must run before the holder's fields are read, and
 * unbind may run only once per binding.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewUserCouponAdapter$ViewHolder_ViewBinding<T extends NewUserCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewUserCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view is not a TextView, so a
    // layout change shows up here rather than as a later null.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.couponType, "field 'couponType'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.couponTime, "field 'couponTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponName = null;
    target.couponType = null;
    target.couponTip = null;
    target.couponTime = null;

    this.target = null;
  }
}
