/*
 * Ties the horizontalRecycle field of SingleLineScrollViewHolder to the inner RecyclerView with
 * that id in the item view. unbind clears the field, and a second unbind throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SingleLineScrollViewHolder's views by resource id.
 */
public class DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding<T extends DecorationCommodityAdapter.SingleLineScrollViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This is a required lookup: it throws at bind time if the view is absent or is not a
    // RecyclerView.
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releasing the inner list means the holder no longer keeps it, or its adapter, reachable
    // through this field.
    target.horizontalRecycle = null;

    this.target = null;
  }
}
