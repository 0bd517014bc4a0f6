/*
 * Binds these views of ExpressActivity from one source view: the title, the read label, the
 * tracking list, the empty-state text, and the express name, number and arrival-time texts. No
 * listeners are set, so unbind only has to drop references. It must run once, because a second
 * call finds the target already null and throws.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for ExpressActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class ExpressActivity_ViewBinding<T extends ExpressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExpressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.recycler_view_express = Utils.findRequiredViewAsType(source, R.id.recycler_view_express, "field 'recycler_view_express'", RecyclerView.class);
    // The layout id tv_empty goes into the field tvEmpty. The description string uses the field
    // name, so an error points at the Java field rather than the id.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets the check and the clearing use one reference
    // before this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_read = null;
    target.recycler_view_express = null;
    target.tvEmpty = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.tvArriveTime = null;

    this.target = null;
  }
}
