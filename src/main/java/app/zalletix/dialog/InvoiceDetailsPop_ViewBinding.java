/*
 * Binds InvoiceDetailsPop's container and sends debounced taps on the confirm and disBt views to
 * target.onClick(View). Neither button is stored on the target, so the binding keeps both views
 * for unbind() to detach. unbind() may run only once.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds InvoiceDetailsPop's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class InvoiceDetailsPop_ViewBinding<T extends InvoiceDetailsPop> implements Unbinder {
  protected T target;

  private View confirmView;

  private View disBtView;

  @UiThread
  public InvoiceDetailsPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    // The lookup throws if confirm is missing from source, so the popup never runs with a button
    // that has no listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    disBtView = view;
    // Same handler as confirm, so onClick must branch on p0's id.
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
    // A second call fails here, because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogParent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    disBtView.setOnClickListener(null);
    disBtView = null;

    this.target = null;
  }
}
