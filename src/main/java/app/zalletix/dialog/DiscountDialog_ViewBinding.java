/*
 * Attaches DiscountDialog's recyclerView, dialogParent, disBt and confirm fields to views found by
 * id, and forwards taps on the two buttons to target.onClick(View). The binding keeps target and
 * the clicked views so unbind() can reverse all of it; after that, this instance cannot be used
 * again.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DiscountDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class DiscountDialog_ViewBinding<T extends DiscountDialog> implements Unbinder {
  protected T target;

  private View disBtView;

  private View confirmView;

  /**
   * Must run on the UI thread; any id missing from source throws here, before the dialog can use a
   * null field.
   */
  @UiThread
  public DiscountDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // Same handler as disBt, so onClick has to branch on p0's id; debouncing drops a second quick
    // tap.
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
    // Without this check, a second call would fail further down on the already cleared disBtView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.dialogParent = null;
    target.disBt = null;
    target.confirm = null;

    disBtView.setOnClickListener(null);
    disBtView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
