/*
 * Attaches the seven TextView fields of a buy-gift row holder in the promotion popup to views in
 * the row's layout, then clears them on unbind. Binding assigns each field from a required lookup
 * by ID. unbind nulls every field and the held target, so it may be called only once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailsSelaPopWindow$SelaAdapter$BuyGiftViewHolder_ViewBinding<T extends ProDetailsSelaPopWindow.SelaAdapter.BuyGiftViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProDetailsSelaPopWindow$SelaAdapter$BuyGiftViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the row layout lacks the ID or the view is not a TextView.
    target.activeTag = Utils.findRequiredViewAsType(source, R.id.activeTag, "field 'activeTag'", TextView.class);
    target.activeDesc = Utils.findRequiredViewAsType(source, R.id.activeDesc, "field 'activeDesc'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.giftTag, "field 'giftTag'", TextView.class);
    target.giftDesc = Utils.findRequiredViewAsType(source, R.id.giftDesc, "field 'giftDesc'", TextView.class);
    target.giftDetails = Utils.findRequiredViewAsType(source, R.id.giftDetails, "field 'giftDetails'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activeTag = null;
    target.activeDesc = null;
    target.coupon = null;
    target.details = null;
    target.giftTag = null;
    target.giftDesc = null;
    target.giftDetails = null;

    this.target = null;
  }
}
