/*
 * ButterKnife binding class for ProductListAdapter.ProductListViewHolder. The constructor fills
 * the holder's six view fields from the row view, and unbind() clears them. The holder's
 * constructor creates one of these through ButterKnife.bind for each inflated row.
 */
package app.zalletix.zpage.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The $ in the name marks the nested holder class, which is how ButterKnife locates this binding
 * for ProductListViewHolder.
 */
public class ProductListAdapter$ProductListViewHolder_ViewBinding<T extends ProductListAdapter.ProductListViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListAdapter$ProductListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every row layout must contain all six ids with these view types, or binding throws
    // IllegalStateException while the holder is being created.
    target.commodityParentPic = Utils.findRequiredViewAsType(source, R.id.commodityParentPic, "field 'commodityParentPic'", ImageView.class);
    target.commodityParentName = Utils.findRequiredViewAsType(source, R.id.commodityParentName, "field 'commodityParentName'", DecorationTextView.class);
    target.skuDetail = Utils.findRequiredViewAsType(source, R.id.skuDetail, "field 'skuDetail'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.commodityParentPrice = Utils.findRequiredViewAsType(source, R.id.commodityParentPrice, "field 'commodityParentPrice'", PriceTagsView.class);
    target.commodityParentLayout = Utils.findRequiredViewAsType(source, R.id.commodityParentLayout, "field 'commodityParentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityParentPic = null;
    target.commodityParentName = null;
    target.skuDetail = null;
    target.num = null;
    target.commodityParentPrice = null;
    target.commodityParentLayout = null;

    this.target = null;
  }
}
