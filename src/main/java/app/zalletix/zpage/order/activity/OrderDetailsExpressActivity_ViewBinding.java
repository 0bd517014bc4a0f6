/*
 * Binds OrderDetailsExpressActivity's order-detail list, title, share and call texts, an image and
 * the bottom status layout. OrderDetailBottomLayout is type-checked like the stock widgets, so the
 * view under that id must be that class or a subclass. Only references are set, with no listeners.
 * unbind clears them in the order they were bound, then drops the target.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailBottomLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for OrderDetailsExpressActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class OrderDetailsExpressActivity_ViewBinding<T extends OrderDetailsExpressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsExpressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_shareorder = Utils.findRequiredViewAsType(source, R.id.tv_shareorder, "field 'tv_shareorder'", TextView.class);
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    // This view is bound last, so a type failure here happens after the other five fields are
    // already set on the target.
    target.layout_details_status = Utils.findRequiredViewAsType(source, R.id.layout_details_status, "field 'layout_details_status'", OrderDetailBottomLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_order_details = null;
    target.tv_title = null;
    target.tv_shareorder = null;
    target.iv_move = null;
    target.tv_call = null;
    target.layout_details_status = null;

    this.target = null;
  }
}
