/*
 * Binds RechargeTipDialog's disBt as both a field and a debounced click source, and binds tip as a
 * plain TextView field. The target's onClick receives the clicked view. unbind clears both fields
 * and the listener, then drops the target so later calls throw.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RechargeTipDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class RechargeTipDialog_ViewBinding<T extends RechargeTipDialog> implements Unbinder {
  protected T target;

  private View disBtView;

  @UiThread
  public RechargeTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    // The view found above is cast and stored on the target; the same instance is kept in
    // disBtView for detaching later.
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found independently of the click wiring, so the order of these lookups has no effect on the
    // result.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.disBt = null;
    target.tip = null;

    disBtView.setOnClickListener(null);
    disBtView = null;

    this.target = null;
  }
}
