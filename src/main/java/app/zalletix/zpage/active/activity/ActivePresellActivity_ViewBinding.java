/*
 * Assigns the magic_indicator and vp_active fields of an ActivePresellActivity from views found by
 * id under a root view, and clears them again on unbind.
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

public class ActivePresellActivity_ViewBinding<T extends ActivePresellActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivePresellActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the failure shows
    // at bind time, not later as a null field.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.vp_active = null;

    this.target = null;
  }
}
