/*
 * Binds SharePopDialog's container and close views to the inflated layout and clears them again on
 * unbind, as a ButterKnife Unbinder.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SharePopDialog_ViewBinding<T extends SharePopDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SharePopDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so binding fails
    // early rather than leaving null fields.
    target.ll_countainer = Utils.findRequiredViewAsType(source, R.id.ll_countainer, "field 'll_countainer'", LinearLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The view fields are nulled so the dialog no longer holds the layout's views after unbinding.
    target.ll_countainer = null;
    target.iv_close = null;

    this.target = null;
  }
}
