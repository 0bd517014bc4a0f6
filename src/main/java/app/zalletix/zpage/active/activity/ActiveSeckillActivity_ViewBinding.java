/*
 * Looks up the two views the seckill screen needs by id in the given root view and assigns them
 * straight into the target activity's fields. unbind clears both fields and the stored target so
 * the views can be released, and it may be called only once.
 */
package app.zalletix.zpage.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveSeckillActivity_ViewBinding<T extends ActiveSeckillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveSeckillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.vp_active = null;

    this.target = null;
  }
}
