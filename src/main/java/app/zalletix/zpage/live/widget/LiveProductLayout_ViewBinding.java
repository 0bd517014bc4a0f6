/*
 * Assigns the nine view fields of a LiveProductLayout by looking up each id in the given source
 * view, and clears them on unbind. Construction fails on the first id that is missing or has the
 * wrong type. unbind nulls every field and its own target, so only the first call succeeds.
 */
package app.zalletix.zpage.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveProductLayout_ViewBinding<T extends LiveProductLayout> implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public LiveProductLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the listed class.
    // Custom views such as DecorationTextView must therefore match the inflated layout exactly.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.discountTag = Utils.findRequiredViewAsType(source, R.id.discountTag, "field 'discountTag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field 'commodityDescription'", TextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the card's references to its child views.
    target.commodityPic = null;
    target.discountTag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;

    // Dropping the target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
