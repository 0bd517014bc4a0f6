/*
 * Gives Header_StoreDeliveryLayout its store name, the OrderDetailsTopO2OLayout held in
 * layoutDetailsStatusMdps, the hint row with its text, and the notice text. Only view lookups
 * happen here and no listener is attached, so unbind only has to null the five fields.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopO2OLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for Header_StoreDeliveryLayout: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class Header_StoreDeliveryLayout_ViewBinding<T extends Header_StoreDeliveryLayout> implements Unbinder {
  protected T target;

  @UiThread
  public Header_StoreDeliveryLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.layoutDetailsStatusMdps = Utils.findRequiredViewAsType(source, R.id.layout_details_status_mdps, "field 'layoutDetailsStatusMdps'", OrderDetailsTopO2OLayout.class);
    // layoutHint and tvHint are separate fields, so the container and its text can be shown,
    // hidden or filled on their own.
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStoreName = null;
    target.layoutDetailsStatusMdps = null;
    target.layoutHint = null;
    target.tvNotice = null;
    target.tvHint = null;

    // Setting target to null last is what lets the check above reject a repeated unbind.
    this.target = null;
  }
}
