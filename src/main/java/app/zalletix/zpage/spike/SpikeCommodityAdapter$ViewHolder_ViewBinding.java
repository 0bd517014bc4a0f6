/*
 * Fills the eleven view fields of a commodity row holder from its item view. Each view is looked
 * up by id and checked against the field's class. unbind nulls the same fields and drops the
 * target. The target is the only state shared between the constructor and unbind. Once it is null,
 * the binding counts as cleared, so unbind works once per construction.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeCommodityAdapter$ViewHolder_ViewBinding<T extends SpikeCommodityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeCommodityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent or the view has
    // another type, so a layout change shows up when the holder is built rather than as a later
    // null.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.discountTag = Utils.findRequiredViewAsType(source, R.id.discountTag, "field 'discountTag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field 'commodityDescription'", TextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.pieces = Utils.findRequiredViewAsType(source, R.id.pieces, "field 'pieces'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeated unbind throws without changing the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.commodityPic = null;
    target.discountTag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.pieces = null;
    target.commodityPicSub = null;

    // Clearing the reference lets the holder be collected and makes the check above fail on any
    // later call.
    this.target = null;
  }
}
