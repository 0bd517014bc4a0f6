/*
 * Ties the commodityMiddleMore field of MiddleMoreViewHolder to the ConstraintLayout with that id
 * in the item view. unbind clears the field, and a second unbind throws.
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
 * Binds MiddleMoreViewHolder's views by resource id.
 */
public class DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding<T extends DecorationCommodityAdapter.MiddleMoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup: it throws at bind time if the view is absent or is not a
    // ConstraintLayout.
    target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the view means the holder no longer keeps the item layout alive.
    target.commodityMiddleMore = null;

    this.target = null;
  }
}
