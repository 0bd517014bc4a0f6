/*
 * Binds a cart promotion row's parent layout, tag, description, guangGuang text and divider onto
 * the view holder, and nulls them on unbind; a second unbind throws.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartCommodityAdapter$CartCommodityPromotionViewHolder_ViewBinding<T extends CartCommodityAdapter.CartCommodityPromotionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartCommodityAdapter$CartCommodityPromotionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // guangGuang is bound to the guang_guang id, so the field and id names differ in form.
    target.guangGuang = Utils.findRequiredViewAsType(source, R.id.guang_guang, "field 'guangGuang'", TextView.class);
    // promotionDivide is looked up as a plain View, so any view class at that id passes the type
    // check.
    target.promotionDivide = Utils.findRequiredViewAsType(source, R.id.promotionDivide, "field 'promotionDivide'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards a repeated unbind; without it the nulling below would run against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.tag = null;
    target.desc = null;
    target.guangGuang = null;
    target.promotionDivide = null;

    this.target = null;
  }
}
