/*
 * Wires the CommissionMeLayout view fields to views found by id under a source view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction, and the message names the field. unbind may run only once: a second call
 * finds target null and throws IllegalStateException.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionMeLayout_ViewBinding<T extends CommissionMeLayout> implements Unbinder {
  protected T target;

  @UiThread
  public CommissionMeLayout_ViewBinding(T target, View source) {
    // Kept so that unbind can reach the same fields later; it also records whether the bindings
    // are still live.
    this.target = target;

    target.rlMyCommission = Utils.findRequiredViewAsType(source, R.id.rl_myCommission, "field 'rlMyCommission'", RelativeLayout.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.tvTodayCommission = Utils.findRequiredViewAsType(source, R.id.tv_today_commission, "field 'tvTodayCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyCommission = null;
    target.tvTotalCommission = null;
    target.tvTodaySale = null;
    target.tvTodayCommission = null;

    // Dropping the reference is what makes a repeated unbind throw, and it stops this object from
    // holding the layout.
    this.target = null;
  }
}
