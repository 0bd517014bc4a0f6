/*
 * Fills the coupon card holder's view fields from an inflated card and clears them again. The
 * constructor looks up each of the eleven ids in the source view and casts it to the field's type.
 * A missing view or a wrong type makes the lookup throw, with the quoted field name in the
 * message. unbind() nulls the same eleven fields and then drops the target.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponAdapter$CouponViewHolder_ViewBinding<T extends CouponAdapter.CouponViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is null after unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  @UiThread
  public CouponAdapter$CouponViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required one, so the card layout must contain every id with the matching
    // view class, or holder creation fails here.
    target.rightBg = Utils.findRequiredViewAsType(source, R.id.rightBg, "field 'rightBg'", ImageView.class);
    target.couponReceive = Utils.findRequiredViewAsType(source, R.id.couponReceive, "field 'couponReceive'", ImageView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.couponMoney, "field 'couponMoney'", TextView.class);
    target.couponCondition = Utils.findRequiredViewAsType(source, R.id.couponCondition, "field 'couponCondition'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimeView.class);
    target.timeGroup = Utils.findRequiredViewAsType(source, R.id.timeGroup, "field 'timeGroup'", Group.class);
    target.couponMoneyPre = Utils.findRequiredViewAsType(source, R.id.couponMoneyPre, "field 'couponMoneyPre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind() may run only once per binding; the second call finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightBg = null;
    target.couponReceive = null;
    target.couponTip = null;
    target.commodityRecyclerView = null;
    target.couponMoney = null;
    target.couponCondition = null;
    target.bt = null;
    target.parent = null;
    target.timer = null;
    target.timeGroup = null;
    target.couponMoneyPre = null;

    // Dropping the target releases the holder and makes any later unbind() fail at the check
    // above.
    this.target = null;
  }
}
