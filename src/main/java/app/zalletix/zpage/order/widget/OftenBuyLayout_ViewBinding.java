/*
 * Connects OftenBuyLayout's four @BindView fields to views found by id under the source view, and
 * clears them again on unbind.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OftenBuyLayout_ViewBinding<T extends OftenBuyLayout> implements Unbinder {
  protected T target;

  @UiThread
  public OftenBuyLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view, throwing if the view is missing
    // or of another type. The string names the field in that error.
    target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.priceTagsView = Utils.findRequiredViewAsType(source, R.id.tv_oftenbuy_price, "field 'priceTagsView'", PriceTagsView.class);
    target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
  }

  /**
   * Clears the four fields and then the target, so a second unbind throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_pro = null;
    target.tv_tag = null;
    target.priceTagsView = null;
    target.iv_cart = null;

    this.target = null;
  }
}
