/*
 * Binds each view field of a ProDetailCommodityPopViewHolder by id from the row view, and clears
 * them all on unbind. Each lookup both finds the view and checks its type, so a missing id or a
 * wrong view class fails while the holder is being built. Views are used as their own custom
 * types, such as DecorationTextView and PriceTagsView, so the layout must declare exactly those
 * classes.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailCommodityPopAdapter$ProDetailCommodityPopViewHolder_ViewBinding<T extends ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProDetailCommodityPopAdapter$ProDetailCommodityPopViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    // The root ConstraintLayout is kept so the adapter can attach the whole-row click to it.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.parent = null;

    this.target = null;
  }
}
