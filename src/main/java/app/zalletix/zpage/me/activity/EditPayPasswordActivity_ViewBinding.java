/*
 * Connects EditPayPasswordActivity's annotated fields to views in its layout and sends back-button
 * and confirm-button clicks to its OnClick. The constructor looks up each view by id and fails,
 * citing the quoted field description, when a view is missing or has the wrong type. It keeps the
 * two clickable views so unbind can detach their listeners. unbind clears every field and
 * listener, and a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.InputView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditPayPasswordActivity_ViewBinding<T extends EditPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back-button view so unbind can remove its click listener.
   */
  private View view2131820909;

  /**
   * Holds the confirm-button view for the same reason.
   */
  private View view2131821280;

  @UiThread
  public EditPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    view2131820909 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.inputPhone, "field 'inputPhone'", InputView.class);
    target.inputCodeMsg = Utils.findRequiredViewAsType(source, R.id.inputCodeMsg, "field 'inputCodeMsg'", InputView.class);
    target.inputPayPassword = Utils.findRequiredViewAsType(source, R.id.inputPayPassword, "field 'inputPayPassword'", InputView.class);
    view = Utils.findRequiredView(source, R.id.payPasswordBt, "field 'payPasswordBt' and method 'OnClick'");
    target.payPasswordBt = Utils.castView(view, R.id.payPasswordBt, "field 'payPasswordBt'", Button.class);
    view2131821280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.setPayPassWordTip = Utils.findRequiredViewAsType(source, R.id.setPayPassWordTip, "field 'setPayPassWordTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitle = null;
    target.inputPhone = null;
    target.inputCodeMsg = null;
    target.inputPayPassword = null;
    target.payPasswordBt = null;
    target.setPayPassWordTip = null;

    // Removing the listeners stops these views from holding references to the activity through the
    // anonymous listener classes.
    view2131820909.setOnClickListener(null);
    view2131820909 = null;
    view2131821280.setOnClickListener(null);
    view2131821280 = null;

    this.target = null;
  }
}
