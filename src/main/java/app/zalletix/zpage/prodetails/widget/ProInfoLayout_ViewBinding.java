/*
 * Wires the product-info views found under a source view into the fields of a ProInfoLayout, and
 * later lets them go. The constructor looks up each view by resource id, checks its type, and
 * writes it straight into the target's package-visible fields. unbind reverses this by nulling
 * every one of those fields and then its own target reference. Because of that last step, an
 * instance can be unbound only once, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The bound T extends ProInfoLayout, so a subclass of ProInfoLayout can use this binding and have
 * the inherited fields filled in place.
 */
public class ProInfoLayout_ViewBinding<T extends ProInfoLayout> implements Unbinder {
  /**
   * Holds the bound view until unbind. The null check in unbind also treats a null here as
   * "already cleared".
   */
  protected T target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing under
   * source or its view is not of the given class, using the quoted field name in the message. A
   * layout that lacks any of these ids therefore fails here at bind time, not at first use.
   */
  @UiThread
  public ProInfoLayout_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups do not depend on each other. If one throws, the fields assigned before it stay
    // set and the later ones stay untouched.
    target.tvDetailsPreSaleTag = Utils.findRequiredViewAsType(source, R.id.tv_details_preSale_tag, "field 'tvDetailsPreSaleTag'", TextView.class);
    target.tvDetailsPurchase = Utils.findRequiredViewAsType(source, R.id.tv_details_purchase, "field 'tvDetailsPurchase'", TextView.class);
    target.tvDetailsPreSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_details_preSale_time, "field 'tvDetailsPreSaleTime'", TextView.class);
    target.tv_details_startpurchase = Utils.findRequiredViewAsType(source, R.id.tv_details_startpurchase, "field 'tv_details_startpurchase'", TextView.class);
    // The view under tv_price_tag must be a PriceTagsView, despite the tv prefix. A plain TextView
    // at that id fails the type check.
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", PriceTagsView.class);
    target.tv_hand_price = Utils.findRequiredViewAsType(source, R.id.tv_hand_price, "field 'tv_hand_price'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_real_preSale = Utils.findRequiredViewAsType(source, R.id.tv_real_preSale, "field 'tv_real_preSale'", TextView.class);
    target.tv_finalpay_time = Utils.findRequiredViewAsType(source, R.id.tv_finalpay_time, "field 'tv_finalpay_time'", TextView.class);
    target.tv_finalpay_send_time = Utils.findRequiredViewAsType(source, R.id.tv_finalpay_send_time, "field 'tv_finalpay_send_time'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopDescribe = Utils.findRequiredViewAsType(source, R.id.tv_shop_describe, "field 'tvShopDescribe'", TextView.class);
    target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'ivSlide'", ImageView.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    target.rlOpenVip = Utils.findRequiredViewAsType(source, R.id.rl_open_vip, "field 'rlOpenVip'", RelativeLayout.class);
    // Divider-style entries such as lineSale, lineSku and lineGetCoupon use findRequiredView with
    // no class argument, so any View subtype is accepted for them.
    target.lineSale = Utils.findRequiredView(source, R.id.line_sale, "field 'lineSale'");
    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
    target.tvFullCutDto = Utils.findRequiredViewAsType(source, R.id.tv_fullCutDto, "field 'tvFullCutDto'", TextView.class);
    target.rlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    target.lineSku = Utils.findRequiredView(source, R.id.line_sku, "field 'lineSku'");
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    target.tagFlowSku = Utils.findRequiredViewAsType(source, R.id.tag_flow_sku, "field 'tagFlowSku'", LinearLayout.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvSkuMore = Utils.findRequiredViewAsType(source, R.id.tv_sku_more, "field 'tvSkuMore'", TextView.class);
    target.rlSku = Utils.findRequiredViewAsType(source, R.id.rl_sku, "field 'rlSku'", RelativeLayout.class);
    target.lineGetCoupon = Utils.findRequiredView(source, R.id.line_get_coupon, "field 'lineGetCoupon'");
    target.tvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tvYhj'", TextView.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'tvCoupon2'", TextView.class);
    target.getCoupon = Utils.findRequiredViewAsType(source, R.id.getCoupon, "field 'getCoupon'", TextView.class);
    target.rlGetCoupon = Utils.findRequiredViewAsType(source, R.id.rl_get_coupon, "field 'rlGetCoupon'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", TextView.class);
    target.rl_pricesale = Utils.findRequiredViewAsType(source, R.id.rl_pricesale, "field 'rl_pricesale'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local, so the null check and every assignment below act on the
    // same instance.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the target from holding on to the inflated view hierarchy after
    // unbind.
    target.tvDetailsPreSaleTag = null;
    target.tvDetailsPurchase = null;
    target.tvDetailsPreSaleTime = null;
    target.tv_details_startpurchase = null;
    target.tvPriceTag = null;
    target.tv_hand_price = null;
    target.tv_limit = null;
    target.tv_real_preSale = null;
    target.tv_finalpay_time = null;
    target.tv_finalpay_send_time = null;
    target.tvSales = null;
    target.tvShopName = null;
    target.tvShopDescribe = null;
    target.ivSlide = null;
    target.tvSubtract = null;
    target.rlOpenVip = null;
    target.lineSale = null;
    target.tvCx = null;
    target.tvFullCutDto = null;
    target.rlSale = null;
    target.lineSku = null;
    target.tvSpecifications = null;
    target.tagFlowSku = null;
    target.tvSku = null;
    target.tvSkuMore = null;
    target.rlSku = null;
    target.lineGetCoupon = null;
    target.tvYhj = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.getCoupon = null;
    target.rlGetCoupon = null;
    target.llContent = null;
    target.poster = null;
    target.rl_pricesale = null;

    // The target is cleared last, so a repeated unbind hits the guard above instead of nulling the
    // fields again.
    this.target = null;
  }
}
