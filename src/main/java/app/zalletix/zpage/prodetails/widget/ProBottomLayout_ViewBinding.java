/*
 * Connects a ProBottomLayout's view fields to the views inside a given source view, then clears
 * them again. The constructor looks up twelve views by resource ID and assigns each to the
 * matching field on the target. unbind sets those same fields back to null and drops the target
 * reference, so it can succeed only once per binding.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProBottomLayout_ViewBinding<T extends ProBottomLayout> implements Unbinder {
  /**
   * Held only so unbind can reach the fields. It is null after unbind, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public ProBottomLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if the ID is missing from source, or the view is not the given
    // type, the lookup throws an exception naming the field in the quoted description. A layout
    // change therefore fails here at bind time rather than later.
    target.tvTrolleyNew = Utils.findRequiredViewAsType(source, R.id.tv_trolley_new, "field 'tvTrolleyNew'", TextView.class);
    target.shoppingCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shoppingCartNum'", TextView.class);
    target.btnEnabled = Utils.findRequiredViewAsType(source, R.id.btn_enabled, "field 'btnEnabled'", Button.class);
    target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", Button.class);
    target.ll_presale = Utils.findRequiredViewAsType(source, R.id.ll_presale, "field 'll_presale'", LinearLayout.class);
    target.tv_presale1 = Utils.findRequiredViewAsType(source, R.id.tv_presale1, "field 'tv_presale1'", TextView.class);
    target.tv_presale2 = Utils.findRequiredViewAsType(source, R.id.tv_presale2, "field 'tv_presale2'", TextView.class);
    target.ll_selfbuy = Utils.findRequiredViewAsType(source, R.id.ll_selfbuy, "field 'll_selfbuy'", LinearLayout.class);
    target.price_selfbuy = Utils.findRequiredViewAsType(source, R.id.price_selfbuy, "field 'price_selfbuy'", TextView.class);
    target.ll_groupbuy = Utils.findRequiredViewAsType(source, R.id.ll_groupbuy, "field 'll_groupbuy'", LinearLayout.class);
    target.price_groupbuy = Utils.findRequiredViewAsType(source, R.id.price_groupbuy, "field 'price_groupbuy'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTrolleyNew = null;
    target.shoppingCartNum = null;
    target.btnEnabled = null;
    target.btnAddCart = null;
    target.buyNow = null;
    target.ll_presale = null;
    target.tv_presale1 = null;
    target.tv_presale2 = null;
    target.ll_selfbuy = null;
    target.price_selfbuy = null;
    target.ll_groupbuy = null;
    target.price_groupbuy = null;

    this.target = null;
  }
}
