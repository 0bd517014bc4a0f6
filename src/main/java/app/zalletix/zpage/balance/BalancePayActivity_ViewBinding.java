/*
 * Looks up the bar code, QR code and balance views in the given source view and stores them on the
 * activity, then clears those fields again on unbind. Each instance binds once and may unbind
 * once; a second unbind throws.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of BalancePayActivity; unbind() undoes every attachment made here.
 */
public class BalancePayActivity_ViewBinding<T extends BalancePayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalancePayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or holds a view of another type, so a
    // layout change shows up at bind time.
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code_member, "field 'ivBarCode'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code_member, "field 'ivQrCode'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay_activity_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBarCode = null;
    target.ivQrCode = null;
    target.tvBalance = null;

    this.target = null;
  }
}
