/*
 * Looks up the single TextView resultText for a ShareResultToast and clears it on unbind. There is
 * no click handling, so the binding keeps no extra view references.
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
 * Binds ShareResultToast's views by resource id.
 */
public class ShareResultToast_ViewBinding<T extends ShareResultToast> implements Unbinder {
  protected T target;

  @UiThread
  public ShareResultToast_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if resultText is missing from the source view or is not a TextView.
    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultText = null;

    this.target = null;
  }
}
