/*
 * Connects the fields of StaggeredGridViewHolder to the views of its grid-cell layout, and later
 * releases them. The constructor looks up each view by resource id inside source, casts it to the
 * declared type, and stores it on the holder. unbind nulls every one of those fields. The fields
 * are usable only between the two calls, and unbind may run only once.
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
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds StaggeredGridViewHolder's views by resource id.
 */
public class DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding<T extends DecorationCommodityAdapter.StaggeredGridViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind clears this field, so a null here means the binding is already
   * spent.
   */
  protected T target;

  /**
   * Runs on the UI thread once the cell has been inflated. Each lookup is required, so a missing
   * id, or a view of another class, throws instead of leaving a null field.
   */
  @UiThread
  public DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    // discountTag exists only in this holder, so this layout must contain it even though the other
    // commodity layouts do not.
    target.discountTag = Utils.findRequiredViewAsType(source, R.id.discountTag, "field 'discountTag'", TextView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // Here addCommodityToCart is an ImageView; the big-picture holder binds the same id as a
    // TextView.
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    // togetherCount is a StockView in this layout, the same custom class the list holder uses for
    // limitCount.
    target.togetherCount = Utils.findRequiredViewAsType(source, R.id.togetherCount, "field 'togetherCount'", StockView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.startShop = Utils.findRequiredViewAsType(source, R.id.startShop, "field 'startShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the cell's views, while the holder object itself may still be
    // referenced.
    target.commodityPic = null;
    target.commodityPicSub = null;
    target.commodityTag = null;
    target.discountTag = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.commodityParent = null;
    target.tag = null;
    target.togetherCount = null;
    target.sellOut = null;
    target.startShop = null;

    // Marks the binding as spent, which arms the check above.
    this.target = null;
  }
}
