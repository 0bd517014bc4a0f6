/*
 * Fills the view fields of the overlay card adapter from an inflated card layout. ButterKnife.bind
 * on the adapter creates one of these per call. The constructor looks up all eleven views by id
 * and casts each to its field type, failing at once if one is missing or of the wrong type. unbind
 * nulls the same eleven fields and forgets the adapter, so a second call throws.
 */
package app.zalletix.cardviewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

public class BaseOverlayPageAdapter_ViewBinding<T extends BaseOverlayPageAdapter> implements Unbinder {
  /**
   * Becomes null after unbind and then serves as the marker that the bindings were cleared.
   */
  protected T target;

  @UiThread
  public BaseOverlayPageAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is absent or the view has
    // another type.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", CardView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here with an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityPic = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.sellOut = null;
    target.earnMoney = null;
    target.earnLayout = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.commodityParent = null;
    target.extraPromotionData = null;

    // Cleared last, after every field is nulled, so any later unbind call fails the check above.
    this.target = null;
  }
}
