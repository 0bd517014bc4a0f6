/*
 * Gives OneTradeDetailActivity its title and seven trade texts: money, type, time, trade number,
 * order number, card number and balance. It wires only the back button. The texts are plain
 * lookups, so a missing id fails at the first absent one, in the order listed.
 */
package app.zalletix.zpage.petcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of OneTradeDetailActivity; unbind() undoes every attachment made here.
 */
public class OneTradeDetailActivity_ViewBinding<T extends OneTradeDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View ibtBackView;

  @UiThread
  public OneTradeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvTradeOrderno = Utils.findRequiredViewAsType(source, R.id.tv_trade_orderno, "field 'tvTradeOrderno'", TextView.class);
    target.tvTradeCardno = Utils.findRequiredViewAsType(source, R.id.tv_trade_cardno, "field 'tvTradeCardno'", TextView.class);
    target.tvTradeBalance = Utils.findRequiredViewAsType(source, R.id.tv_trade_balance, "field 'tvTradeBalance'", TextView.class);
    // Found without a cast, since the activity keeps no field for the back button.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here the tapped view is dropped: this onViewClicked takes no argument, so it cannot tell
        // sources apart and serves the back button alone.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTradeMoney = null;
    target.tvTradeType = null;
    target.tvTradeTime = null;
    target.tvTradeNo = null;
    target.tvTradeOrderno = null;
    target.tvTradeCardno = null;
    target.tvTradeBalance = null;

    // Removing the listener releases the captured target even if the back view lives on.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
