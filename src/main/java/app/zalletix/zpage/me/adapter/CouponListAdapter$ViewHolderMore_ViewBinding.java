/*
 * Assigns the single tvMore text view of CouponListAdapter's ViewHolderMore from the row view and
 * clears it again in unbind, which throws IllegalStateException if the binding was already
 * cleared.
 */
package app.zalletix.zpage.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of CouponListAdapter.ViewHolderMore declared by its annotations. */
public class CouponListAdapter$ViewHolderMore_ViewBinding<T extends CouponListAdapter.ViewHolderMore> implements Unbinder {
  protected T target;

  @UiThread
  public CouponListAdapter$ViewHolderMore_ViewBinding(T target, View source) {
    this.target = target;

    // Throws naming 'tvMore' if the row layout lacks that id or the view there is not a TextView.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMore = null;

    this.target = null;
  }
}
