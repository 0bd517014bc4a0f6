/*
 * Binds the row views of a SubtractAdapter.ViewHolder from an inflated item view and later clears
 * them. The constructor looks up each view by resource id and stores it in the matching holder
 * field. unbind nulls those fields and then drops the holder, so it can run only once per binding.
 */
package app.zalletix.zpage.active.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubtractAdapter$ViewHolder_ViewBinding<T extends SubtractAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubtractAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same holder; once it is null, the bindings count as cleared.
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type; the quoted string names the field in that error.
    target.tv_commodity_name = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tv_commodity_name'", TextView.class);
    target.tv_soldQuantity = Utils.findRequiredViewAsType(source, R.id.tv_soldQuantity, "field 'tv_soldQuantity'", TextView.class);
    // The field called gridView is filled from the flow layout with id ll_item_flowLayout.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_item_flowLayout, "field 'gridView'", TAGFlowLayout.class);
    target.txt_full = Utils.findRequiredViewAsType(source, R.id.txt_full, "field 'txt_full'", TextView.class);
    target.priceTag = Utils.findRequiredViewAsType(source, R.id.finalPrice, "field 'priceTag'", PriceTagsView.class);
    target.ll_active = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'll_active'", LinearLayout.class);
    target.iv_commodity_url = Utils.findRequiredViewAsType(source, R.id.iv_commodity_url, "field 'iv_commodity_url'", ImageView.class);
    target.iv_add_cart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'iv_add_cart'", ImageView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_commodity_name = null;
    target.tv_soldQuantity = null;
    target.gridView = null;
    target.txt_full = null;
    target.priceTag = null;
    target.ll_active = null;
    target.iv_commodity_url = null;
    target.iv_add_cart = null;
    target.ll_item = null;
    target.coupon = null;

    this.target = null;
  }
}
