/*
 * Connects the fields of DecorationCommodityAdapter.BigPicViewHolder to the views in its inflated
 * item layout, and later releases them. The constructor looks up each view by resource id inside
 * source, casts it to the field's declared type, and stores it on the holder. unbind sets all
 * those fields back to null. The holder's view fields are usable only between these two calls, and
 * unbind may run only once for each binding.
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
 * Binds BigPicViewHolder's views by resource id.
 */
public class DecorationCommodityAdapter$BigPicViewHolder_ViewBinding<T extends DecorationCommodityAdapter.BigPicViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind clears this field, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread after the item view has been inflated. Every lookup is required, so this
   * throws if the layout lacks any of these ids or has one with a different view class; no field
   * is left null.
   */
  @UiThread
  public DecorationCommodityAdapter$BigPicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The assignments fill the holder one at a time, so a throw partway through leaves the fields
    // after the failing id unset.
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigPic, "field 'bigPic'", ImageView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // In this layout addCommodityToCart is a TextView. The same id is bound as an ImageView in the
    // other commodity holders, so each holder must be bound against its own layout.
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.goTogether = Utils.findRequiredViewAsType(source, R.id.goTogether, "field 'goTogether'", TextView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
    target.limitCount = Utils.findRequiredViewAsType(source, R.id.limitCount, "field 'limitCount'", StockView.class);
    target.startShop = Utils.findRequiredViewAsType(source, R.id.startShop, "field 'startShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of silently clearing a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference stops the holder from keeping the item views alive after
    // release.
    target.earnLayout = null;
    target.earnMoney = null;
    target.parent = null;
    target.bigPic = null;
    target.commodityPicSub = null;
    target.commodityTag = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.tag = null;
    target.goTogether = null;
    target.extraPromotionData = null;
    target.limitCount = null;
    target.startShop = null;

    // Marks this binding as spent, so the check above trips if unbind is called again.
    this.target = null;
  }
}
