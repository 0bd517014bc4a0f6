/*
 * Connects Header_ReachLayout's view fields to the views in its inflated layout and clears them
 * again. The constructor looks up each view by id under source, checks its type and assigns it to
 * the target's field. unbind nulls those fields and the stored target, so it works only once after
 * construction.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopPickSelfLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Header_ReachLayout_ViewBinding<T extends Header_ReachLayout> implements Unbinder {
  protected T target;

  @UiThread
  public Header_ReachLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if an id is missing under source or the view
    // is not the given class. Layout ids and field types must therefore stay in step with
    // Header_ReachLayout.
    target.layoutDetailsStatusZt = Utils.findRequiredViewAsType(source, R.id.layout_details_status_zt, "field 'layoutDetailsStatusZt'", OrderDetailsTopPickSelfLayout.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", TextView.class);
    target.iv_nav = Utils.findRequiredViewAsType(source, R.id.iv_nav, "field 'iv_nav'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAdress = Utils.findRequiredViewAsType(source, R.id.tv_store_adress, "field 'tvStoreAdress'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ll_multipackage = Utils.findRequiredViewAsType(source, R.id.ll_multipackage, "field 'll_multipackage'", LinearLayout.class);
    target.tv_multipackage = Utils.findRequiredViewAsType(source, R.id.tv_multipackage, "field 'tv_multipackage'", TextView.class);
    target.tv_reach_time = Utils.findRequiredViewAsType(source, R.id.tv_reach_time, "field 'tv_reach_time'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutDetailsStatusZt = null;
    target.ivCall = null;
    target.iv_nav = null;
    target.tvStoreName = null;
    target.tvStoreAdress = null;
    target.tvStore = null;
    target.ll_multipackage = null;
    target.tv_multipackage = null;
    target.tv_reach_time = null;
    target.tv_notice = null;

    this.target = null;
  }
}
