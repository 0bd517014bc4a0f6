/*
 * Assigns ConfirmOrderPickPop's four view fields from a source hierarchy and sends clicks on three
 * more views to the target's single onClick(View). The constructor runs once, on the UI thread,
 * after the layout exists. unbind() undoes every field and listener and may run only once.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ConfirmOrderPickPop's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class ConfirmOrderPickPop_ViewBinding<T extends ConfirmOrderPickPop> implements Unbinder {
  protected T target;

  /**
   * Views that only take clicks have no field on the target, so they are kept here just for
   * unbind() to detach.
   */
  private View disBtView;

  private View confirmView;

  private View cancelView;

  @UiThread
  public ConfirmOrderPickPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, so a layout mismatch
    // fails when binding. The quoted text names the member in that error message.
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    target.pickName = Utils.findRequiredViewAsType(source, R.id.pickName, "field 'pickName'", TextView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'pickAddress'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pickTime, "field 'pickTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    disBtView = view;
    // disBt, confirm and cancel share target.onClick, which must tell them apart by p0's id. The
    // debouncing listener ignores a second tap made before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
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
    // this.target is set to null at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogParent = null;
    target.pickName = null;
    target.pickAddress = null;
    target.pickTime = null;

    disBtView.setOnClickListener(null);
    disBtView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
