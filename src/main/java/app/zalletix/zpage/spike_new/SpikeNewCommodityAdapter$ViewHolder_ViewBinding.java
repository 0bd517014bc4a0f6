/*
 * Attaches each of the commodity row's twelve view fields to the view with the matching id in the
 * given source, and nulls all of them on unbind. Every lookup is required and typed, so a row
 * layout that lacks any of these ids, or holds a different view type under one, fails while the
 * holder is being constructed. The target stays referenced until unbind, and a second unbind
 * throws.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.SubscriptView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The target's fields are assigned directly from here, so they must stay non-private in the holder
 * class.
 */
public class SpikeNewCommodityAdapter$ViewHolder_ViewBinding<T extends SpikeNewCommodityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeNewCommodityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Order does not matter here; each field is looked up on its own by id.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.pieces = Utils.findRequiredViewAsType(source, R.id.pieces, "field 'pieces'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.normalPrice = Utils.findRequiredViewAsType(source, R.id.normalPrice, "field 'normalPrice'", TextView.class);
    target.sourcePrice = Utils.findRequiredViewAsType(source, R.id.sourcePrice, "field 'sourcePrice'", TextView.class);
    target.spikePrice = Utils.findRequiredViewAsType(source, R.id.spikePrice, "field 'spikePrice'", TextView.class);
    target.waitStart = Utils.findRequiredViewAsType(source, R.id.waitStart, "field 'waitStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is treated as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityPic = null;
    target.commodityName = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.pieces = null;
    target.purchase = null;
    target.commodityPicSub = null;
    target.sellOut = null;
    target.normalPrice = null;
    target.sourcePrice = null;
    target.spikePrice = null;
    target.waitStart = null;

    // Releasing the target lets the holder be collected independently of this binding object.
    this.target = null;
  }
}
