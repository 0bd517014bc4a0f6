/*
 * Ties the commodityMore field of MoreViewHolder to the ConstraintLayout with that id. unbind
 * clears the field, and a second unbind throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds MoreViewHolder's views by resource id.
 */
public class HorizontalScrollCommodityAdapter$MoreViewHolder_ViewBinding<T extends HorizontalScrollCommodityAdapter.MoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HorizontalScrollCommodityAdapter$MoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup: it throws if the view is not a ConstraintLayout. This matters
    // because another holder binds the same id as an ImageView.
    target.commodityMore = Utils.findRequiredViewAsType(source, R.id.commodityMore, "field 'commodityMore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the view so the holder stops keeping the item layout alive.
    target.commodityMore = null;

    this.target = null;
  }
}
