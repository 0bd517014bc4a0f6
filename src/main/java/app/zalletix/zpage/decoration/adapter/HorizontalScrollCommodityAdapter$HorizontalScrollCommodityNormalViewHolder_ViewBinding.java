/*
 * Connects the fields of HorizontalScrollCommodityNormalViewHolder to the ten views of a
 * horizontally scrolled commodity cell, and releases them later. The constructor finds each view
 * by resource id inside source and stores it, cast to the field's type. unbind nulls them all. The
 * fields are valid only between the two calls, and unbind runs only once.
 */
package app.zalletix.zpage.decoration.adapter;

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
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HorizontalScrollCommodityNormalViewHolder's views by resource id.
 */
public class HorizontalScrollCommodityAdapter$HorizontalScrollCommodityNormalViewHolder_ViewBinding<T extends HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind nulls it, so a null marks a spent binding.
   */
  protected T target;

  /**
   * Runs on the UI thread after the cell has been inflated. Each lookup is required, so a missing
   * id, or a view of another class, throws instead of leaving a field null.
   */
  @UiThread
  public HorizontalScrollCommodityAdapter$HorizontalScrollCommodityNormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    // addCommodityToCart is an ImageView in this cell, matching the grid and list holders and not
    // the big-picture one.
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, so only the first unbind clears anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references frees the cell's views for collection.
    target.commodityParent = null;
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.commodityTag = null;
    target.addCommodityToCart = null;
    target.sellOut = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.commodityPicSub = null;

    this.target = null;
  }
}
