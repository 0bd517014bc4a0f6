/*
 * Finds the tab indicator, view pager, title and right-hand text view of the goods screen in the
 * source view and assigns them to the target's fields; no listeners are attached here. unbind
 * clears the same four fields and then the target, so a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views and listeners of IntegralGoodsActivity declared by its annotations. */
public class IntegralGoodsActivity_ViewBinding<T extends IntegralGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is not of the requested class.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_integral_goods = Utils.findRequiredViewAsType(source, R.id.vp_integral_goods, "field 'vp_integral_goods'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_rightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magic_indicator = null;
    target.vp_integral_goods = null;
    target.tv_title = null;
    target.tv_rightBtn = null;

    this.target = null;
  }
}
