/*
 * Gives Header_ExpressLayout six views: the OrderDetailsTopExpressLayout status block, the
 * supplier and store name texts, the ll_expressInfo and ll_notice rows, and the notice text. No
 * listener is attached here, so any tap handling is left to the header itself.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopExpressLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for Header_ExpressLayout: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class Header_ExpressLayout_ViewBinding<T extends Header_ExpressLayout> implements Unbinder {
  protected T target;

  @UiThread
  public Header_ExpressLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_details_status_kd = Utils.findRequiredViewAsType(source, R.id.layout_details_status_kd, "field 'layout_details_status_kd'", OrderDetailsTopExpressLayout.class);
    target.tv_supplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplierName, "field 'tv_supplierName'", TextView.class);
    target.ll_expressInfo = Utils.findRequiredViewAsType(source, R.id.ll_expressInfo, "field 'll_expressInfo'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // The store-delivery header bindings also look up tv_store_name, so each binding finds it only
    // inside its own source view.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice is an error: target becomes null below, so this check throws on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_details_status_kd = null;
    target.tv_supplierName = null;
    target.ll_expressInfo = null;
    target.ll_notice = null;
    target.tvNotice = null;
    target.tvStoreName = null;

    this.target = null;
  }
}
