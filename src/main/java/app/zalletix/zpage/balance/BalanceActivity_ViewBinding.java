/*
 * Connects BalanceActivity to its layout. Three text views are stored in the activity's fields,
 * and seven views, tvUnit among them, send taps to the activity's single onClick, which tells them
 * apart by the view it is given. The clickable views are remembered in private fields here, not on
 * the activity, so unbind can detach their listeners. The constructor runs on the UI thread after
 * the layout exists, and unbind may run only once.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of BalanceActivity; unbind() undoes every attachment made here.
 */
public class BalanceActivity_ViewBinding<T extends BalanceActivity> implements Unbinder {
  protected T target;

  private View tvUnitView;
  private View btBalanceCodeView;
  private View balanceReChargeView;
  private View tvBalanceActivityDetailView;
  private View tvBalanceActivitySettingView;
  private View payPasswordView;
  private View balanceExplainView;

  @UiThread
  public BalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBalanceDetail = Utils.findRequiredViewAsType(source, R.id.balanceDetail, "field 'mBalanceDetail'", TextView.class);
    // tvUnit is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    // Each listener is debounced, so repeat taps that come before it re-enables itself are
    // dropped, and a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views bound only for clicks are not stored on the activity; a missing id throws while the
    // layout is being bound, not when it is tapped.
    view = Utils.findRequiredView(source, R.id.bt_balance_code, "method 'onClick'");
    btBalanceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceReCharge, "method 'onClick'");
    balanceReChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_detail, "method 'onClick'");
    tvBalanceActivityDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_setting, "method 'onClick'");
    tvBalanceActivitySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPassword, "method 'onClick'");
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceExplain, "method 'onClick'");
    balanceExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Everything here runs only after the null check, so a second call throws instead of
    // dereferencing the already cleared click views.
    target.mBalanceDetail = null;
    target.tvUnit = null;
    target.tv_title = null;

    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    btBalanceCodeView.setOnClickListener(null);
    btBalanceCodeView = null;
    balanceReChargeView.setOnClickListener(null);
    balanceReChargeView = null;
    tvBalanceActivityDetailView.setOnClickListener(null);
    tvBalanceActivityDetailView = null;
    tvBalanceActivitySettingView.setOnClickListener(null);
    tvBalanceActivitySettingView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    balanceExplainView.setOnClickListener(null);
    balanceExplainView = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
