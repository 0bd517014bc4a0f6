/*
 * Binder for DepositLayout's six TextView fields. The constructor looks up each id in source and
 * assigns the view to the target's field, and findRequiredViewAsType fails if a view is missing or
 * of another type. unbind clears all six fields and then the target.
 */
package app.zalletix.zpage.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DepositLayout_ViewBinding<T extends DepositLayout> implements Unbinder {
  protected T target;

  @UiThread
  public DepositLayout_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when the lookup fails.
    target.tvDepositContent = Utils.findRequiredViewAsType(source, R.id.tvDepositContent, "field 'tvDepositContent'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
    target.tvDepositBackPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositBackPrice, "field 'tvDepositBackPrice'", TextView.class);
    target.tvFinaPayContent = Utils.findRequiredViewAsType(source, R.id.tvFinaPayContent, "field 'tvFinaPayContent'", TextView.class);
    target.tvFinaPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaPrice, "field 'tvFinaPrice'", TextView.class);
    target.tvFinaBackPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaBackPrice, "field 'tvFinaBackPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDepositContent = null;
    target.tvDepositPrice = null;
    target.tvDepositBackPrice = null;
    target.tvFinaPayContent = null;
    target.tvFinaPrice = null;
    target.tvFinaBackPrice = null;

    this.target = null;
  }
}
