/*
 * Binds twenty-one views of IntegralRefundActivity, from the goods image and name to the refund
 * number, times, status and title, and sends taps on the copy text, the order row and the call
 * text to the activity's single onClick, which tells them apart by the view passed in. The
 * constructor writes straight into the activity's fields, so it must run once the layout is set,
 * and any missing or mistyped id throws there. unbind() reverses everything once.
 */
package app.zalletix.zpage.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.DecorationTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of IntegralRefundActivity; unbind() undoes every attachment made here.
 */
public class IntegralRefundActivity_ViewBinding<T extends IntegralRefundActivity> implements Unbinder {
  protected T target;

  /**
   * One handle per clickable view, held apart from the activity's fields so unbind() can still
   * reach the views to detach their listeners after nulling those fields.
   */
  private View copyView;
  private View llOrderView;
  private View tvCallView;

  @UiThread
  public IntegralRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView and then castView give both the typed field
    // and the raw handle that the listener is set on.
    View view;
    target.ivCommodityUrl = Utils.findRequiredViewAsType(source, R.id.iv_commodityUrl, "field 'ivCommodityUrl'", ImageView.class);
    // Bound as DecorationTextView, so the view under tv_commodityName must be that class or a
    // subclass, else the lookup throws.
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodityName, "field 'tvCommodityName'", DecorationTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rcrlGoods = Utils.findRequiredViewAsType(source, R.id.rcrl_goods, "field 'rcrlGoods'", RCRelativeLayout.class);
    target.tvOrderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_orderBackNo, "field 'tvOrderBackNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.backType = Utils.findRequiredViewAsType(source, R.id.backType, "field 'backType'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvOrderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderBackOrder, "field 'tvOrderBackOrder'", TextView.class);
    // The description names both the field and the method, so a missing copy view reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.llOrderNum = Utils.findRequiredViewAsType(source, R.id.ll_orderNum, "field 'llOrderNum'", LinearLayout.class);
    // The order row is a LinearLayout, so the whole row, not only its text, takes the tap.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tvBackIntegral = Utils.findRequiredViewAsType(source, R.id.tv_back_integral, "field 'tvBackIntegral'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the order they were bound; the listeners are removed only afterwards,
    // through the kept handles.
    target.ivCommodityUrl = null;
    target.tvCommodityName = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.rcrlGoods = null;
    target.tvOrderBackNo = null;
    target.tvTime = null;
    target.backType = null;
    target.tvTeam = null;
    target.tvOrderBackOrder = null;
    target.copy = null;
    target.tvMark = null;
    target.tvBack = null;
    target.llOrderNum = null;
    target.llOrder = null;
    target.tvDesc = null;
    target.tv_call = null;
    target.tv_create_time = null;
    target.tvBackIntegral = null;
    target.tvStatus = null;
    target.tv_title = null;

    // Removing each listener matters because it captured target; a view outliving the activity
    // would otherwise keep it reachable.
    copyView.setOnClickListener(null);
    copyView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;

    // Set last, so the already-cleared check at the top trips only on a later call.
    this.target = null;
  }
}
