/*
 * Butter Knife binding for HomeDecCouponDialog. The constructor looks up each of the ten annotated
 * views in the inflated layout by id and writes them into the dialog's package-visible fields.
 * unbind sets those fields back to null. The target reference is the only state, and it marks
 * whether the binding is still live.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeDecCouponDialog_ViewBinding<T extends HomeDecCouponDialog> implements Unbinder {
  protected T target;

  @UiThread
  public HomeDecCouponDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails immediately if the id is missing or the view has the wrong type.
    // The quoted field name appears in the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.couponType = Utils.findRequiredViewAsType(source, R.id.couponType, "field 'couponType'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.couponTime, "field 'couponTime'", TextView.class);
    target.today_end = Utils.findRequiredViewAsType(source, R.id.today_end, "field 'today_end'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
    target.coupon_canUse = Utils.findRequiredViewAsType(source, R.id.coupon_canUse, "field 'coupon_canUse'", TextView.class);
    target.useCouponButton = Utils.findRequiredViewAsType(source, R.id.useCouponButton, "field 'useCouponButton'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.couponName = null;
    target.tv_status = null;
    target.couponType = null;
    target.couponTip = null;
    target.couponTime = null;
    target.today_end = null;
    target.couponNum = null;
    target.coupon_canUse = null;
    target.useCouponButton = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
