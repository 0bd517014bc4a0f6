/*
 * Fills the seven view fields of the invalid-item row holder from its inflated layout and nulls
 * them on unbind. The lookups run in the constructor, so the fields are usable as soon as
 * ButterKnife.bind returns. After unbind the holder keeps no view references, and a second unbind
 * throws.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FailureShopAdapter$ViewHolder_ViewBinding<T extends FailureShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FailureShopAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
    // Some field names differ from their resource ids, as icon and reason do here, so renaming an
    // id in the layout means changing both this lookup and the matching BindView annotation.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_item_shop_cart_fragment_item_exception_icon, "field 'icon'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.cev_item_shop_cart_fragment_item_exception_reason, "field 'reason'", TextView.class);
    target.subtract = Utils.findRequiredViewAsType(source, R.id.subtract, "field 'subtract'", ImageView.class);
    target.commodityNum = Utils.findRequiredViewAsType(source, R.id.commodityNum, "field 'commodityNum'", TextView.class);
    target.addSubLayout = Utils.findRequiredViewAsType(source, R.id.addSubLayout, "field 'addSubLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is reported instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.failure = null;
    target.icon = null;
    target.commodityName = null;
    target.reason = null;
    target.subtract = null;
    target.commodityNum = null;
    target.addSubLayout = null;

    this.target = null;
  }
}
