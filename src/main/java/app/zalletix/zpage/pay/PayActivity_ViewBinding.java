/*
 * Connects PayActivity's payment-screen fields and click handling to the views of an inflated
 * layout, using ButterKnife's helpers. The constructor looks up each view by id and stores typed
 * references in the target's fields. It also routes clicks on four views to the target's single
 * OnClick method and keeps its own reference to each of those four. unbind is meant to run once
 * after construction: it clears the target's fields, then the listeners, then the target itself.
 */
package app.zalletix.zpage.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.PwdEditText;
import app.zalletix.view.customeview.StoredValueView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type parameter lets any PayActivity subclass be bound; target is held only from construction
 * until unbind.
 */
public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners. The back
   * button and forgot-password view have no field on the target, so these are the only references
   * to them.
   */
  private View orderPayConfirmView;

  private View balanceLayoutView;

  private View ibtBackView;

  private View balanceForgetPasswordView;

  /**
   * Each required lookup throws an IllegalStateException that names the quoted field or method
   * when the id is missing from source, and the typed variants also fail on a wrong view class. A
   * layout change therefore fails here rather than as a later null.
   */
  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.needPay, "field 'needPay'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.orderPayTime, "field 'orderPayTime'", CountDownTimeView.class);
    target.balancePay = Utils.findRequiredViewAsType(source, R.id.balancePay, "field 'balancePay'", TextView.class);
    target.currentBalance = Utils.findRequiredViewAsType(source, R.id.currentBalance, "field 'currentBalance'", TextView.class);
    target.balanceCheck = Utils.findRequiredViewAsType(source, R.id.balanceCheck, "field 'balanceCheck'", CheckBox.class);
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.orderPayConfirm, "field 'orderPayConfirm' and method 'OnClick'");
    target.orderPayConfirm = Utils.castView(view, R.id.orderPayConfirm, "field 'orderPayConfirm'", Button.class);
    orderPayConfirmView = view;
    // Every listener forwards to the same OnClick, so that method must tell the four views apart
    // by id. The debouncing base class ignores further clicks until it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.thirdPayMethod = Utils.findRequiredViewAsType(source, R.id.thirdPayMethod, "field 'thirdPayMethod'", PayMethodView.class);
    target.balancePasswordLayout = Utils.findRequiredViewAsType(source, R.id.balancePasswordLayout, "field 'balancePasswordLayout'", RelativeLayout.class);
    target.balancePayPassword = Utils.findRequiredViewAsType(source, R.id.balancePayPassword, "field 'balancePayPassword'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.balanceLayout, "field 'balanceLayout' and method 'OnClick'");
    target.balanceLayout = Utils.castView(view, R.id.balanceLayout, "field 'balanceLayout'", RelativeLayout.class);
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.storedValueView = Utils.findRequiredViewAsType(source, R.id.storedValueView, "field 'storedValueView'", StoredValueView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceForgetPassword, "method 'OnClick'");
    balanceForgetPasswordView = view;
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
    // The target is read into a local first and the field is nulled last, so a second unbind call
    // finds null and throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.needPay = null;
    target.orderPayTime = null;
    target.balancePay = null;
    target.currentBalance = null;
    target.balanceCheck = null;
    target.orderPayConfirm = null;
    target.thirdPayMethod = null;
    target.balancePasswordLayout = null;
    target.balancePayPassword = null;
    target.balanceLayout = null;
    target.storedValueView = null;

    // The anonymous listeners capture the target, so detaching them stops the views from keeping
    // the activity reachable after unbinding.
    orderPayConfirmView.setOnClickListener(null);
    orderPayConfirmView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    balanceForgetPasswordView.setOnClickListener(null);
    balanceForgetPasswordView = null;

    this.target = null;
  }
}
