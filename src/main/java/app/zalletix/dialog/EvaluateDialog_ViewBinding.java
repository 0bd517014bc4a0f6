/*
 * Binds EvaluateDialog's single close image and sends its taps, debounced, to
 * target.onClick(View). unbind() clears the field and detaches the listener, and throws if called
 * again.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds EvaluateDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class EvaluateDialog_ViewBinding<T extends EvaluateDialog> implements Unbinder {
  protected T target;

  private View ivCloseView;

  @UiThread
  public EvaluateDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the view must exist and be an ImageView,
    // or construction throws.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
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

    target.ivClose = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
