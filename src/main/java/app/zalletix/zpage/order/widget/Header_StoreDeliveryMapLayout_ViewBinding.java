/*
 * Gives Header_StoreDeliveryMapLayout eight views: the AMap 2D MapView with the ivRefreshMap icon,
 * the delivery and order containers, and the discount, info, courier phone and store name texts.
 * No listener is set here, so any tap handling on ivRefreshMap or tvCourierPhone lives in the
 * header itself.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

/**
 * Butter Knife binding for Header_StoreDeliveryMapLayout: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class Header_StoreDeliveryMapLayout_ViewBinding<T extends Header_StoreDeliveryMapLayout> implements Unbinder {
  protected T target;

  @UiThread
  public Header_StoreDeliveryMapLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRefreshMap = Utils.findRequiredViewAsType(source, R.id.iv_refresh_map, "field 'ivRefreshMap'", ImageView.class);
    target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rlDelivery'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // This field is named tv_store_name here but tvStoreName in the other headers, although the id
    // is the same.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.activityOrderRl = Utils.findRequiredViewAsType(source, R.id.activity_order_rl, "field 'activityOrderRl'", RelativeLayout.class);
    // The field is mapView while the id is mv_activity_map, so renaming either side means changing
    // this line.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_activity_map, "field 'mapView'", MapView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCourierPhone = Utils.findRequiredViewAsType(source, R.id.tv_courier_phone, "field 'tvCourierPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRefreshMap = null;
    target.rlDelivery = null;
    target.tvDiscount = null;
    target.tv_store_name = null;
    target.activityOrderRl = null;
    // Dropping the reference does not destroy the MapView, because nothing in this binding calls
    // its lifecycle methods.
    target.mapView = null;
    target.tvInfo = null;
    target.tvCourierPhone = null;

    this.target = null;
  }
}
