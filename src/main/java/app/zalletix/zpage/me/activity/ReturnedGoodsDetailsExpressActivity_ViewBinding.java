/*
 * Wires a ReturnedGoodsDetailsExpressActivity to the views of its layout. The constructor looks up
 * each view by resource id under the given root and assigns it to the matching activity field, and
 * unbind sets the same fields back to null. The only state shared between the two is the target
 * field, set when constructing and cleared as the last step of unbind, so the object supports one
 * construct-then-unbind cycle and a repeated unbind throws. Besides text, list and layout views,
 * this binding fills a Button and three ImageViews.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets this binding serve ReturnedGoodsDetailsExpressActivity or any subclass,
 * because it touches only fields declared on that class.
 */
public class ReturnedGoodsDetailsExpressActivity_ViewBinding<T extends ReturnedGoodsDetailsExpressActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; null afterwards means the bindings have
   * already been cleared.
   */
  protected T target;

  /**
   * Must be called on the main thread with the activity's layout already under source. Any id
   * missing from that tree, or bound to a view of the wrong type, makes the lookup throw an
   * IllegalStateException naming the field, and fields assigned before it remain set.
   */
  @UiThread
  public ReturnedGoodsDetailsExpressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Several camelCase fields here map to snake_case ids, such as tvStatusName to tv_status_name
    // and tvTime to tv_time; the id, not the field name, decides which view is found.
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_return_goods = Utils.findRequiredViewAsType(source, R.id.tv_return_goods, "field 'tv_return_goods'", TextView.class);
    // Both divider lines are taken as plain Views without a cast, so their layout elements may be
    // of any view type.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.tv_platform_back = Utils.findRequiredViewAsType(source, R.id.tv_platform_back, "field 'tv_platform_back'", TextView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    // Three separate ids, rl_backExpress, ll_backExpress and rl_backExpress_details, go to three
    // distinct fields, with one lookup each.
    target.rlBackExpress = Utils.findRequiredViewAsType(source, R.id.rl_backExpress, "field 'rlBackExpress'", RelativeLayout.class);
    target.llBackExpress = Utils.findRequiredViewAsType(source, R.id.ll_backExpress, "field 'llBackExpress'", LinearLayout.class);
    target.rlBackExpressDetails = Utils.findRequiredViewAsType(source, R.id.rl_backExpress_details, "field 'rlBackExpressDetails'", RelativeLayout.class);
    target.tvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticsName'", TextView.class);
    target.tvLogisticsNo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no, "field 'tvLogisticsNo'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'price_view'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_userinfo = Utils.findRequiredViewAsType(source, R.id.tv_userinfo, "field 'tv_userinfo'", TextView.class);
    target.layout_user = Utils.findRequiredViewAsType(source, R.id.layout_user, "field 'layout_user'", RelativeLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    // Typed as Button, so the element with id btn_edit must be a Button or a subclass of it,
    // otherwise the lookup throws.
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tvBackReason = Utils.findRequiredViewAsType(source, R.id.tv_back_reason, "field 'tvBackReason'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.llRelated, "field 'llRelated'", LinearLayout.class);
    // The three picture slots are bound one by one through the fixed ids ivPic1 to ivPic3 rather
    // than as a list.
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.ivPic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.ivPic2, "field 'ivPic2'", ImageView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.ivPic3, "field 'ivPic3'", ImageView.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_orderBackReason = Utils.findRequiredViewAsType(source, R.id.tv_orderBackReason, "field 'tv_orderBackReason'", TextView.class);
    target.tv_orderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderBackOrder, "field 'tv_orderBackOrder'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tv_time_foot = Utils.findRequiredViewAsType(source, R.id.tv_time_foot, "field 'tv_time_foot'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // Bound to the id backType, whose name differs from the field tv_backType.
    target.tv_backType = Utils.findRequiredViewAsType(source, R.id.backType, "field 'tv_backType'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    // Like the divider lines, this view is fetched without a type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the null check and every clear below act on the same
    // instance.
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are cleared in the same order they were assigned; each assignment is independent, so
    // the order does not change the result.
    target.tv_title = null;
    target.rc_refund_details = null;
    target.moreList = null;
    target.tv_status = null;
    target.tvStatusName = null;
    target.tvTime = null;
    target.tv_return_goods = null;
    target.view_line1 = null;
    target.view_line2 = null;
    target.tv_platform_back = null;
    target.layout_result = null;
    target.layout_processed = null;
    target.rlBackExpress = null;
    target.llBackExpress = null;
    target.rlBackExpressDetails = null;
    target.tvLogisticsName = null;
    target.tvLogisticsNo = null;
    target.price_view = null;
    target.tv_address = null;
    target.tv_userinfo = null;
    target.layout_user = null;
    target.llAddress = null;
    target.btn_edit = null;
    target.tvBackReason = null;
    target.copy = null;
    target.llRelated = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.tv_orderBackNo = null;
    target.tv_orderBackReason = null;
    target.tv_orderBackOrder = null;
    target.llOrder = null;
    target.tv_time_foot = null;
    target.tv_mark = null;
    target.tv_cancel = null;
    target.tv_call = null;
    target.tv_backType = null;
    target.layout_bottom = null;
    target.tvUnfold = null;
    target.tvUp = null;
    target.tvTeam = null;
    target.moreLayout = null;
    target.rlData = null;
    target.llDetails = null;
    target.constraint = null;
    target.tvBack = null;
    target.view = null;

    // Cleared only after every view field, so the guard above trips on any later call.
    this.target = null;
  }
}
