/*
 * Assigns LimitingDialog's btn_close field from the source view and clears it in unbind(), which
 * throws if called twice. No click listener is attached here.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds LimitingDialog's views by resource id.
 */
public class LimitingDialog_ViewBinding<T extends LimitingDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LimitingDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if btn_close is missing or is not a TextView or a subclass of it.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_close = null;

    this.target = null;
  }
}
