/*
 * Binds InvoiceConfirmDialog's container, close image and two text views, and routes taps on disBt
 * and confirm to the target's single onClick(View). confirm has a listener but no field on the
 * target, so only this binding keeps a reference to it until unbind().
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds InvoiceConfirmDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class InvoiceConfirmDialog_ViewBinding<T extends InvoiceConfirmDialog> implements Unbinder {
  protected T target;

  private View disBtView;

  private View confirmView;

  @UiThread
  public InvoiceConfirmDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    // disBt is both a field and a click source, so the View is found once and then cast; anything
    // other than an ImageView under this id throws.
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    // Only a listener is attached here, so onClick must compare p0's id to tell confirm from
    // disBt.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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

    target.dialogParent = null;
    target.disBt = null;
    target.tvName = null;
    target.tvIntegral = null;

    // Both listeners are removed before the binding lets go of the views; a second unbind() has
    // already thrown above.
    disBtView.setOnClickListener(null);
    disBtView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
