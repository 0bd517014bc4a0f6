/*
 * Connects a RefundDetailsActivity instance to the views of its inflated layout. The constructor
 * looks up each view by resource id under the given root view and writes it straight into a field
 * of the activity. Later, unbind sets every one of those fields back to null. The two methods
 * share only the target field, which is set on construction and cleared at the end of unbind, so
 * the binding supports one construct-then-unbind cycle and a second unbind fails.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets the same binding serve RefundDetailsActivity or any subclass of it,
 * since only fields declared on that class are touched.
 */
public class RefundDetailsActivity_ViewBinding<T extends RefundDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is non-null from construction until unbind completes,
   * and null afterwards marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread, once the layout holding all these ids sits under source. Each
   * required lookup throws an IllegalStateException naming the field if its id is absent or the
   * view has another type, and the fields assigned before that point stay set.
   */
  @UiThread
  public RefundDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_red_border = Utils.findRequiredViewAsType(source, R.id.tv_red_border, "field 'tv_red_border'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Fetched as a plain View with no cast, so any view type under this id is accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.tv_processed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'tv_processed'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_merchant_refund = Utils.findRequiredViewAsType(source, R.id.tv_merchant_refund, "field 'tv_merchant_refund'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'price_view'", TextView.class);
    target.tv_back_amount = Utils.findRequiredViewAsType(source, R.id.tv_back_amount, "field 'tv_back_amount'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The field name and the resource id differ here (llOrder against ll_order), so renaming one
    // does not rename the other; the quoted field name only feeds the error message.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tv_orderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderBackOrder, "field 'tv_orderBackOrder'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    // Bound to the id backType, not tv_backType.
    target.tv_backType = Utils.findRequiredViewAsType(source, R.id.backType, "field 'tv_backType'", TextView.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and all the clears act on the same
    // instance.
    T target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rc_refund_details = null;
    target.moreList = null;
    target.tv_title = null;
    target.tv_red_border = null;
    target.tv_status = null;
    target.view_line = null;
    target.tv_status_title = null;
    target.tv_processed = null;
    target.tv_create_time = null;
    target.tv_merchant_refund = null;
    target.price_view = null;
    target.tv_back_amount = null;
    target.tv_coupon = null;
    target.layout_result = null;
    target.rl_coupon = null;
    target.layout_processed = null;
    target.ll_reason = null;
    target.tv_orderBackNo = null;
    target.tv_time = null;
    target.llOrder = null;
    target.tv_orderBackOrder = null;
    target.tv_mark = null;
    target.tv_backType = null;
    target.tvUnfold = null;
    target.tvUp = null;
    target.copy = null;
    target.tvTeam = null;
    target.moreLayout = null;
    target.tv_call = null;
    target.rlData = null;
    target.llDetails = null;
    target.constraint = null;
    target.tvBack = null;
    target.view = null;

    // Cleared last, after every view field, so the guard above trips on any later call.
    this.target = null;
  }
}
