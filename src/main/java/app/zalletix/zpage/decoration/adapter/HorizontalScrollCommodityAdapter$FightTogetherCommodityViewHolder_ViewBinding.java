/*
 * Connects the view fields of a FightTogetherCommodityViewHolder to the views with matching ids in
 * its item view, and later disconnects them. The constructor fills seven fields, and unbind nulls
 * the same seven and then drops its holder reference.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollCommodityAdapter$FightTogetherCommodityViewHolder_ViewBinding<T extends HorizontalScrollCommodityAdapter.FightTogetherCommodityViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HorizontalScrollCommodityAdapter$FightTogetherCommodityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type. The layout view_commodity_normal_big_fight_together must
    // therefore hold all seven ids.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.togetherCount = Utils.findRequiredViewAsType(source, R.id.togetherCount, "field 'togetherCount'", StockView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second call always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.togetherCount = null;
    target.commodityParent = null;
    target.commodityPicSub = null;

    this.target = null;
  }
}
