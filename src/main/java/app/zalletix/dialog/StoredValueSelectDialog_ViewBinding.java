/*
 * Binds StoredValueSelectDialog's RecyclerView as a field, and sends debounced disBt clicks to the
 * target's onClick. disBt has no field on the target. unbind nulls recyclerView, detaches the
 * disBt listener and clears the target.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds StoredValueSelectDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class StoredValueSelectDialog_ViewBinding<T extends StoredValueSelectDialog> implements Unbinder {
  protected T target;

  /**
   * The only reference to disBt, needed so unbind can remove its listener.
   */
  private View disBtView;

  @UiThread
  public StoredValueSelectDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Described as method-only because the target declares no disBt field; a missing id reports
    // onClick.
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    disBtView = view;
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
    // A repeated unbind throws before reaching disBtView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    disBtView.setOnClickListener(null);
    disBtView = null;

    this.target = null;
  }
}
