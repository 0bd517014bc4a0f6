/*
 * Binds OrderListActivity's tab indicator, order pager, title and call text by id. The pager is
 * bound as a plain ViewPager, so any ViewPager subclass in the layout also passes the check. No
 * listeners are attached. unbind drops the four references and the target, and throws if it runs
 * twice.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Butter Knife binding for OrderListActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The indicator and the pager are only bound here; nothing in this binding connects them to
    // each other.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_order = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vp_order'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.vp_order = null;
    target.tv_title = null;
    target.tv_call = null;

    this.target = null;
  }
}
