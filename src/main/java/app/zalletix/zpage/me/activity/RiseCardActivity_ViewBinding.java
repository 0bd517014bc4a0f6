/*
 * Binds the back button, indicator and pager into RiseCardActivity and routes clicks on the back
 * and activate views to its OnClick. It keeps both clicked views so that unbind can detach their
 * listeners before clearing everything.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RiseCardActivity_ViewBinding<T extends RiseCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listeners; the activate view has no field on the activity.
   */
  private View ibtBackView;
  private View activateView;

  @UiThread
  public RiseCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click listener, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ibtBackView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_rise_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_rise_details = Utils.findRequiredViewAsType(source, R.id.vp_rise_details, "field 'vp_rise_details'", ViewPager.class);

    view = Utils.findRequiredView(source, R.id.tv_activity_rise_card_activate, "method 'OnClick'");
    activateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.magic_indicator = null;
    target.vp_rise_details = null;

    // Removing the listeners stops the views from calling into a released activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    activateView.setOnClickListener(null);
    activateView = null;

    this.target = null;
  }
}
