/*
 * Binds ReChargeActivity's annotated fields to views found under a source view and sends clicks on
 * the back, instructions and pay views to OnClick. The constructor fills every field and installs
 * the three listeners. unbind nulls the fields, detaches the listeners and then clears target, so
 * a second unbind throws IllegalStateException.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.PayMethodView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ReChargeActivity_ViewBinding<T extends ReChargeActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept here, as well as this one, so unbind can remove their listeners.
   */
  private View ibtBackView;

  private View reChargeInstructionsView;

  private View reChargePayView;

  @UiThread
  public ReChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the source
    // view.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    ibtBackView = view;
    // Debouncing listeners drop rapid repeated taps before calling the activity's OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.reChargeViewPager = Utils.findRequiredViewAsType(source, R.id.reChargeViewPager, "field 'reChargeViewPager'", ViewPager.class);
    target.reChargeTab = Utils.findRequiredViewAsType(source, R.id.reChargeTab, "field 'reChargeTab'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.reChargeInstructions, "field 'reChargeInstructions' and method 'OnClick'");
    target.reChargeInstructions = Utils.castView(view, R.id.reChargeInstructions, "field 'reChargeInstructions'", LinearLayout.class);
    reChargeInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.payMethodView = Utils.findRequiredViewAsType(source, R.id.payMethodView, "field 'payMethodView'", PayMethodView.class);
    view = Utils.findRequiredView(source, R.id.reChargePay, "field 'reChargePay' and method 'OnClick'");
    target.reChargePay = Utils.castView(view, R.id.reChargePay, "field 'reChargePay'", TextView.class);
    reChargePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields and listeners below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.reChargeViewPager = null;
    target.reChargeTab = null;
    target.reChargeInstructions = null;
    target.payMethodView = null;
    target.reChargePay = null;

    // Listeners are detached before the view references are dropped, so the activity is no longer
    // reachable from the views.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    reChargeInstructionsView.setOnClickListener(null);
    reChargeInstructionsView = null;
    reChargePayView.setOnClickListener(null);
    reChargePayView = null;

    this.target = null;
  }
}
