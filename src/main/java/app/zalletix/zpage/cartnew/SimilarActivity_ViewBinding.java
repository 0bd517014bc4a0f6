/*
 * Stores the cart count text and back image of SimilarActivity from its layout, and clears them on
 * unbind, which throws if run twice.
 */
package app.zalletix.zpage.cartnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimilarActivity_ViewBinding<T extends SimilarActivity> implements Unbinder {
  protected T target;

  /**
   * target need not be final here, since no listener captures it.
   */
  @UiThread
  public SimilarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or holds a view of another type.
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tv_cart_num'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_cart_num = null;
    target.iv_back = null;

    this.target = null;
  }
}
