/*
 * A ButterKnife binding for ChangeDeliveryModePopWindow. The constructor looks up each required
 * view in source and assigns it to the matching field on target. It also routes clicks on the
 * close view to target.onClick. unbind reverses this by clearing the fields and the click
 * listener. It can run only once per binding.
 */
package app.zalletix.view.customeview.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeDeliveryModePopWindow_ViewBinding<T extends ChangeDeliveryModePopWindow> implements Unbinder {
  protected T target;

  private View view2131823826;

  @UiThread
  public ChangeDeliveryModePopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_popup_change_delivery_mode_window_close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.tv_popup_change_delivery_mode_window_close, "field 'close'", TextView.class);
    // The view is kept so unbind can remove its click listener later.
    view2131823826 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopList = Utils.findRequiredViewAsType(source, R.id.rv_popup_change_delivery_mode_window_shop, "field 'shopList'", RecyclerView.class);
    target.reChange = Utils.findRequiredViewAsType(source, R.id.ll_popup_change_delivery_mode_window_change, "field 'reChange'", LinearLayout.class);
    target.ckAll = Utils.findRequiredViewAsType(source, R.id.ck_popup_change_delivery_mode_window_check, "field 'ckAll'", CheckBox.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.tv_popup_change_delivery_mode_window_sure, "field 'yes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.close = null;
    target.shopList = null;
    target.reChange = null;
    target.ckAll = null;
    target.yes = null;

    // Removing the listener stops the view from calling back into a popup that has been unbound.
    view2131823826.setOnClickListener(null);
    view2131823826 = null;

    this.target = null;
  }
}
