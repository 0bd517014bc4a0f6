/*
 * Only one view, the title, is bound. unbind nulls it and the target, and a second unbind throws
 * IllegalStateException.
 */
package app.zalletix.zpage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CommonShopActivity's views by resource id.
 */
public class CommonShopActivity_ViewBinding<T extends CommonShopActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tv_title when the layout lacks that id or the view is
    // not a TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;

    this.target = null;
  }
}
