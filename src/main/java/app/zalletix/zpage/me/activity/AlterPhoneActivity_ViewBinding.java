/*
 * Copies eight views from the inflated hierarchy into the activity's fields: a title, two step
 * layouts, two linear layouts, a top layout and two text views. No click listeners are attached,
 * so unbind only has fields to clear. Construction and unbind each run once, on the main thread.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of AlterPhoneActivity declared by its annotations. */
public class AlterPhoneActivity_ViewBinding<T extends AlterPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in this order. The first id that is absent from the layout, or present with an
   * unexpected class (for example a step1 view that is not an AlterStepOneLayout), throws
   * IllegalStateException before the later fields are set.
   */
  @UiThread
  public AlterPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.step1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1'", AlterStepOneLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.llFinish, "field 'llFinish'", LinearLayout.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2'", AlterStepTwoLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.llNormal, "field 'llNormal'", LinearLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AlterTopLayout.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.step1 = null;
    target.llFinish = null;
    target.step2 = null;
    target.llNormal = null;
    target.top = null;
    target.tvService = null;
    target.tvMe = null;

    this.target = null;
  }
}
