/*
 * Assigns the magic_indicator, vp_active and tv_activity_money_title fields of an
 * ActiveMoneyOffActivity from views found by id under the root view, and sets them back to null on
 * unbind.
 */
package app.zalletix.zpage.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveMoneyOffActivity_ViewBinding<T extends ActiveMoneyOffActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveMoneyOffActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so a layout
    // lacking one of these views fails at bind time.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
    // The title view must be bound here because initData writes the mark-based text into it.
    target.tv_activity_money_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_money_title, "field 'tv_activity_money_title'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.vp_active = null;
    target.tv_activity_money_title = null;

    this.target = null;
  }
}
