/*
 * Connects the fields of CartForYouAdapter.ForUViewHolder to the views of one inflated grid item,
 * and later disconnects them. The constructor finds each view by resource id under the item root
 * and assigns it to the holder. unbind sets every one of those fields back to null and forgets the
 * holder. It may be called only once after construction.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Bound generically so that a subclass of ForUViewHolder can reuse these assignments.
 */
public class CartForYouAdapter$ForUViewHolder_ViewBinding<T extends CartForYouAdapter.ForUViewHolder> implements Unbinder {
  /**
   * Keeps the holder until unbind; after that it is null, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public CartForYouAdapter$ForUViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops binding with an error naming the quoted
    // field, so the item layout must contain all thirteen of these views.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    // The name, tag and price views are the app's own view classes, and the lookup casts to them
    // directly.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.togetherCount = Utils.findRequiredViewAsType(source, R.id.togetherCount, "field 'togetherCount'", TextView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.discountTag = Utils.findRequiredViewAsType(source, R.id.discountTag, "field 'discountTag'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time reaches this check with target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityPic = null;
    target.tag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.coupon = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.commodityPrice = null;
    target.togetherCount = null;
    target.addCommodityToCart = null;
    target.discountTag = null;
    target.commodityParent = null;

    // Clearing the reference last lets the holder and its views be freed and arms the check above.
    this.target = null;
  }
}
