/*
 * Looks up every view of a cart item row for the view holder: selection checkbox, picture with its
 * subscript, name, description, price, quantity stepper, coupon, gift, discount, purchase and
 * limited-stock texts, the gift sub-item and the buying-count line. All are stored as fields on
 * the holder with no listeners attached here, so unbind only nulls them and then drops the target;
 * a second unbind throws.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartCommodityAdapter$CartCommodityViewHolder_ViewBinding<T extends CartCommodityAdapter.CartCommodityViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a layout missing any of these ids, or holding a view of another type
   * there, throws while the holder is being created rather than when the field is first used.
   */
  @UiThread
  public CartCommodityAdapter$CartCommodityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    // The Barrier is a ConstraintLayout helper with no drawing of its own, but it is still bound
    // as a required field.
    target.barrier = Utils.findRequiredViewAsType(source, R.id.barrier, "field 'barrier'", Barrier.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field 'commodityDescription'", TextView.class);
    // commodityPrice and giftPrice must be PriceTagsView, so a plain TextView at those ids fails
    // the type check.
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // Several fields differ from their ids: shopItemAdd, shopItemNum and subtract use the iv_item_
    // and tv_item_ ids, and the gift name, icon and price use the commodityGif ids.
    target.shopItemAdd = Utils.findRequiredViewAsType(source, R.id.iv_item_add, "field 'shopItemAdd'", ImageView.class);
    target.shopItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'shopItemNum'", TextView.class);
    target.addSubLayout = Utils.findRequiredViewAsType(source, R.id.addSubLayout, "field 'addSubLayout'", LinearLayout.class);
    // parentBottomLine and buyingNumLine are typed as plain View, so any view class passes the
    // check.
    target.parentBottomLine = Utils.findRequiredViewAsType(source, R.id.parentBottomLine, "field 'parentBottomLine'", View.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
    target.userCoupon = Utils.findRequiredViewAsType(source, R.id.userCoupon, "field 'userCoupon'", TextView.class);
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.giftTag, "field 'giftTag'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.subtract = Utils.findRequiredViewAsType(source, R.id.iv_item_subtract, "field 'subtract'", ImageView.class);
    target.tv_only_left = Utils.findRequiredViewAsType(source, R.id.tv_only_left, "field 'tv_only_left'", TextView.class);
    target.startPurchase = Utils.findRequiredViewAsType(source, R.id.startPurchase, "field 'startPurchase'", TextView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.commodityGifName, "field 'giftName'", DecorationTextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.commodityGifPic, "field 'giftIcon'", ImageView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.commodityGifPrice, "field 'giftPrice'", PriceTagsView.class);
    // giftLayout is bound to the buyGifItem id.
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.buyGifItem, "field 'giftLayout'", ConstraintLayout.class);
    target.purchaseLayout = Utils.findRequiredViewAsType(source, R.id.purchaseLayout, "field 'purchaseLayout'", RelativeLayout.class);
    target.tvBuyingNum = Utils.findRequiredViewAsType(source, R.id.tvBuyingNum, "field 'tvBuyingNum'", TextView.class);
    target.buyingNumLine = Utils.findRequiredViewAsType(source, R.id.buyingNumLine, "field 'buyingNumLine'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy of the target lets the null check and the clears below share one read.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The order of these clears does not matter, since no listeners are detached.
    target.check = null;
    target.barrier = null;
    target.commodityPicSub = null;
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.commodityPrice = null;
    target.shopItemAdd = null;
    target.shopItemNum = null;
    target.addSubLayout = null;
    target.parentBottomLine = null;
    target.item = null;
    target.userCoupon = null;
    target.giftTag = null;
    target.discount = null;
    target.purchase = null;
    target.subtract = null;
    target.tv_only_left = null;
    target.startPurchase = null;
    target.giftName = null;
    target.quantity = null;
    target.giftIcon = null;
    target.giftPrice = null;
    target.giftLayout = null;
    target.purchaseLayout = null;
    target.tvBuyingNum = null;
    target.buyingNumLine = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
