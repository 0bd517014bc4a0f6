/*
 * Fills every view field of ReturnedGoodsDetailsStoreActivity from one root view and later empties
 * them again, following ButterKnife's Unbinder contract. The constructor does all lookups at once
 * against the given source view. If a layout lacks any of these ids, or holds a view of another
 * type under one of them, it fails right there instead of leaving a null field for later. unbind
 * nulls the same fields and then drops its own reference to the activity, after which the binding
 * cannot be used again.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets the binding accept the activity or any subclass of it, while still
 * writing the fields declared on ReturnedGoodsDetailsStoreActivity.
 */
public class ReturnedGoodsDetailsStoreActivity_ViewBinding<T extends ReturnedGoodsDetailsStoreActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind tells that
   * the bindings were already released.
   */
  protected T target;

  /**
   * Each lookup passes a description string that appears only in the exception thrown when the id
   * is absent or the view has the wrong class, which is why it names the field rather than the id.
   */
  @UiThread
  public ReturnedGoodsDetailsStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // rc_refund_details and moreList are both RecyclerViews, so swapping their ids would still
    // pass the type check and bind each field to the other list.
    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    // The divider views use findRequiredView, which only checks that the id exists, because their
    // fields are plain View and need no cast.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_processed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'tv_processed'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'price_view'", TextView.class);
    target.tv_back_amount = Utils.findRequiredViewAsType(source, R.id.tv_back_amount, "field 'tv_back_amount'", TextView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // From here several field names differ from their ids (tvEnd from tv_end, tv_backType from
    // backType, llOrder from ll_order, orderBackOrder from tv_orderBackOrder); renaming a layout
    // id means editing only the id here, while renaming a field means editing both the assignment
    // and its description.
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_orderBackReason = Utils.findRequiredViewAsType(source, R.id.tv_orderBackReason, "field 'tv_orderBackReason'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_backType = Utils.findRequiredViewAsType(source, R.id.backType, "field 'tv_backType'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.orderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderBackOrder, "field 'orderBackOrder'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);

    // The containers below are checked against the exact class of each field (ConstraintLayout,
    // RelativeLayout or LinearLayout), so changing a container's class in the layout also requires
    // changing it here and in the activity.
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.llRelated, "field 'llRelated'", LinearLayout.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_title = null;
    target.tv_call = null;
    target.tv_cancel = null;
    target.rc_refund_details = null;
    target.moreList = null;
    target.tv_status = null;
    target.tv_status_title = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.tv_create_time = null;
    target.tv_processed = null;
    target.tv_return_goods = null;
    target.price_view = null;
    target.tv_back_amount = null;
    target.layout_result = null;
    target.layout_processed = null;
    target.ll_reason = null;
    target.tvReason = null;
    target.rl_coupon = null;
    target.tv_coupon = null;
    target.tvEnd = null;
    target.tv_orderBackNo = null;
    target.tv_orderBackReason = null;
    target.tv_time = null;
    target.tv_mark = null;
    target.tv_backType = null;
    target.llOrder = null;
    target.orderBackOrder = null;
    target.copy = null;
    target.llRelated = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tvUnfold = null;
    target.tvUp = null;

    target.tvTeam = null;
    target.moreLayout = null;
    target.rlData = null;
    target.llDetails = null;
    target.constraint = null;
    target.tvBack = null;
    target.view = null;

    // Clearing the target last makes any later unbind call hit the exception above.
    this.target = null;
  }
}
