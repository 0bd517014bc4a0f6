/*
 * Binds only a click handler for RealNameDialog. The tvConfirm view is looked up, and its
 * debounced clicks go to the target's onClick; no field on the target receives the view. unbind
 * detaches that listener and clears the target, and throws if called twice.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RealNameDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class RealNameDialog_ViewBinding<T extends RealNameDialog> implements Unbinder {
  protected T target;

  private View tvConfirmView;

  @UiThread
  public RealNameDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, so a missing tvConfirm id raises an error that
    // mentions onClick rather than a field.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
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

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
