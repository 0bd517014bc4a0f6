/*
 * Binds nineteen views of one coupon row onto CouponListAdapter's ShopViewHolder: the row
 * container, left and right LinearLayouts, a RelativeLayout hint panel, a use button, a divider
 * view and thirteen text views. No click handling is set up here, only field assignment. unbind
 * nulls every field and then the target, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of CouponListAdapter.ShopViewHolder declared by its annotations. */
public class CouponListAdapter$ShopViewHolder_ViewBinding<T extends CouponListAdapter.ShopViewHolder> implements Unbinder {
  /**
   * Set once per holder; lookups search only within the source view handed to the constructor.
   */
  protected T target;

  @UiThread
  public CouponListAdapter$ShopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The container under R.id.itemView goes into the holder's itemView field as a LinearLayout;
    // castView rejects any other container type.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.itemView, "field 'itemView'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.newMark = Utils.findRequiredViewAsType(source, R.id.tv_new_mark, "field 'newMark'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvGiu = Utils.findRequiredViewAsType(source, R.id.tvGiu, "field 'tvGiu'", TextView.class);
    target.tvRequiredMoney = Utils.findRequiredViewAsType(source, R.id.tvRequiredMoney, "field 'tvRequiredMoney'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.btnUse = Utils.findRequiredViewAsType(source, R.id.btnUse, "field 'btnUse'", Button.class);
    // Each required lookup throws IllegalStateException naming the field, so every row layout
    // bound through this holder needs all nineteen ids.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    // Requested as a plain View, so the divider may be any view type.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tvCouponNumber, "field 'tvCouponNumber'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    // llHint is the one RelativeLayout; changing its container type in the layout requires
    // changing this lookup too.
    target.llHint = Utils.findRequiredViewAsType(source, R.id.llHint, "field 'llHint'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second call, when all fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.llLeft = null;
    target.tvMoney = null;
    target.newMark = null;
    target.tvPrice = null;
    target.tvGiu = null;
    target.tvRequiredMoney = null;
    target.tvName = null;
    target.tvDate = null;
    target.btnUse = null;
    target.llRight = null;
    target.line = null;
    target.tvCouponNumber = null;
    target.tvLabel = null;
    target.tvScope = null;
    target.tvRemark = null;
    target.tvDetails = null;
    target.tvRange = null;
    target.llHint = null;

    this.target = null;
  }
}
