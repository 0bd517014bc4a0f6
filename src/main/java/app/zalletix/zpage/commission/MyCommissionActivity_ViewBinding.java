/*
 * Binds every annotated view field of MyCommissionActivity to a view found by id under the source
 * view, and clears them all in unbind. The constructor assigns 22 fields and unbind nulls the same
 * 22, so the activity stops holding its views once unbind has run. Any field added to the activity
 * with a view annotation needs one line in each method here.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommissionActivity_ViewBinding<T extends MyCommissionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCommissionActivity_ViewBinding(T target, View source) {
    // Stored so unbind can reach the same fields. Setting it to null afterwards marks the bindings
    // as cleared.
    this.target = target;

    // Each lookup is required and checks the type: a missing id or a different view class throws
    // at once, naming the field in the message. Any field after the failing one is then never
    // assigned.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    target.tvTotalCom = Utils.findRequiredViewAsType(source, R.id.tv_total_com, "field 'tvTotalCom'", TextView.class);
    target.tvTodayCom = Utils.findRequiredViewAsType(source, R.id.tv_today_com, "field 'tvTodayCom'", TextView.class);
    target.tvTotalSale = Utils.findRequiredViewAsType(source, R.id.tv_total_sale, "field 'tvTotalSale'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.rlDetailCom = Utils.findRequiredViewAsType(source, R.id.rl_detail_com, "field 'rlDetailCom'", RelativeLayout.class);
    target.rlDetailSale = Utils.findRequiredViewAsType(source, R.id.rl_detail_sale, "field 'rlDetailSale'", RelativeLayout.class);
    target.tvTotalWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'tvTotalWithdraw'", TextView.class);
    target.tvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWithdraw'", TextView.class);
    target.tvIngWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_ing_withdraw, "field 'tvIngWithdraw'", TextView.class);
    target.tvUnsettleWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_unsettle_withdraw, "field 'tvUnsettleWithdraw'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tv_tip_allwithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_allwithdraw, "field 'tv_tip_allwithdraw'", TextView.class);
    target.tv_tip_canWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_canWithdraw, "field 'tv_tip_canWithdraw'", TextView.class);
    target.tv_tip_ingWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_ingWithdraw, "field 'tv_tip_ingWithdraw'", TextView.class);
    target.tv_tip_un = Utils.findRequiredViewAsType(source, R.id.tv_tip_un, "field 'tv_tip_un'", TextView.class);
    target.tv_tip_commission = Utils.findRequiredViewAsType(source, R.id.tv_tip_commission, "field 'tv_tip_commission'", TextView.class);
    target.tv_tip_sale = Utils.findRequiredViewAsType(source, R.id.tv_tip_sale, "field 'tv_tip_sale'", TextView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.iv_close_tip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'iv_close_tip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. After the first call target is null, and this throws instead
    // of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same order they were assigned above, one line per bound field.
    target.swipe_refresh = null;
    target.tvTitle = null;
    target.btnWithdraw = null;
    target.tvTotalCom = null;
    target.tvTodayCom = null;
    target.tvTotalSale = null;
    target.tvTodaySale = null;
    target.rlDetailCom = null;
    target.rlDetailSale = null;
    target.tvTotalWithdraw = null;
    target.tvCanWithdraw = null;
    target.tvIngWithdraw = null;
    target.tvUnsettleWithdraw = null;
    target.tvExplain = null;
    target.tv_tip_allwithdraw = null;
    target.tv_tip_canWithdraw = null;
    target.tv_tip_ingWithdraw = null;
    target.tv_tip_un = null;
    target.tv_tip_commission = null;
    target.tv_tip_sale = null;
    target.rl_tip = null;
    target.iv_close_tip = null;

    // Dropping the target last lets the guard above detect a repeat call, and releases the
    // activity reference held here.
    this.target = null;
  }
}
