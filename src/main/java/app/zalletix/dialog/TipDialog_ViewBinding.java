/*
 * Binds TipDialog's tip TextView as a field and gives disBt and go debounced clicks that reach the
 * target's single onClick. Neither clickable view gets a field. unbind nulls tip, detaches both
 * listeners and clears the target.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds TipDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class TipDialog_ViewBinding<T extends TipDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind; no target field refers to disBt.
   */
  private View disBtView;

  /**
   * Same for the go view.
   */
  private View goView;

  @UiThread
  public TipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners forward to one onClick, which has to tell disBt from go by the clicked view.
    view = Utils.findRequiredView(source, R.id.go, "method 'onClick'");
    goView = view;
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
    // Throws when unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tip = null;

    disBtView.setOnClickListener(null);
    disBtView = null;
    goView.setOnClickListener(null);
    goView = null;

    this.target = null;
  }
}
