/*
 * Binds the store-delivery order details screen's views into its activity. The constructor looks
 * up each view by resource id in the given root view, casts it to the declared widget type and
 * stores it in the matching field of the target activity. unbind reverses this by nulling those
 * fields. The binding holds the target until unbind, which may run only once.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.MapRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderDetailsStoreDeliveryActivity_ViewBinding<T extends OrderDetailsStoreDeliveryActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public OrderDetailsStoreDeliveryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The rl_map_title field is filled from the view with id rl_title, not an id of its own name.
    // Each lookup throws if the view is missing or has another type, and the quoted text names the
    // field in that error.
    target.rl_map_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_map_title'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title_map = Utils.findRequiredViewAsType(source, R.id.tv_title_map, "field 'tv_title_map'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.delivery_titlebar = Utils.findRequiredViewAsType(source, R.id.delivery_titlebar, "field 'delivery_titlebar'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ibt_back_normal = Utils.findRequiredViewAsType(source, R.id.ibt_back_normal, "field 'ibt_back_normal'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_shareorder_normal = Utils.findRequiredViewAsType(source, R.id.tv_shareorder_normal, "field 'tv_shareorder_normal'", TextView.class);
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", MapRecyclerView.class);
    target.layout_details_status = Utils.findRequiredViewAsType(source, R.id.layout_details_status, "field 'layout_details_status'", OrderDetailBottomLayout.class);
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
    target.iv_shareorder = Utils.findRequiredViewAsType(source, R.id.iv_shareorder, "field 'iv_shareorder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_map_title = null;
    target.iv_back = null;
    target.tv_title_map = null;
    target.iv_call = null;
    target.delivery_titlebar = null;
    target.tv_title = null;
    target.ibt_back_normal = null;
    target.tv_call = null;
    target.tv_shareorder_normal = null;
    target.rv_order_details = null;
    target.layout_details_status = null;
    target.iv_move = null;
    target.iv_shareorder = null;

    // Dropping the reference lets the activity be collected and arms the guard above.
    this.target = null;
  }
}
