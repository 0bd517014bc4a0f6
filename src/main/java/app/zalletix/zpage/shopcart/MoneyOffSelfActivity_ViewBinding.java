/*
 * Butter Knife binding for MoneyOffSelfActivity. The constructor finds the expandable text, the
 * tab indicator and the view pager under source and stores them in the activity. unbind nulls the
 * three fields and then the target, and throws if called again.
 */
package app.zalletix.zpage.shopcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.controls.ExpandableTextView;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MoneyOffSelfActivity_ViewBinding<T extends MoneyOffSelfActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyOffSelfActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException naming the field when its id is absent or its
    // view is of another class, so binding stops at the first missing view.
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_money_off_self = Utils.findRequiredViewAsType(source, R.id.vp_money_off_self, "field 'vp_money_off_self'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expand_text_view = null;
    target.magic_indicator = null;
    target.vp_money_off_self = null;

    this.target = null;
  }
}
