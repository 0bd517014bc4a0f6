/*
 * Binds the payment-password menu: a back control, the title and three rows for setting, changing
 * and retrieving the password. All four clickable views forward debounced clicks to the target's
 * single OnClick, which must branch on the clicked view to decide the action. Each clickable view
 * is also kept in a private field so unbind can detach its listener after clearing the target's
 * reference; unbind then nulls the target, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of PayPasswordActivity declared by its annotations. */
public class PayPasswordActivity_ViewBinding<T extends PayPasswordActivity> implements Unbinder {
  protected T target;

  private View viewIbt_back;

  private View viewSetPassWord;

  private View viewModifyPassword;

  private View viewRetrievePassword;

  @UiThread
  public PayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    // A second tap arriving before the debouncing listener re-enables is ignored, so a fast double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three rows are requested as LinearLayout; a layout that turns any of them into another
    // container type makes castView throw during binding.
    view = Utils.findRequiredView(source, R.id.setPassWord, "field 'setPassWord' and method 'OnClick'");
    target.setPassWord = Utils.castView(view, R.id.setPassWord, "field 'setPassWord'", LinearLayout.class);
    viewSetPassWord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'OnClick'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", LinearLayout.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retrievePassword, "field 'retrievePassword' and method 'OnClick'");
    target.retrievePassword = Utils.castView(view, R.id.retrievePassword, "field 'retrievePassword'", LinearLayout.class);
    viewRetrievePassword = view;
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
    // After the first unbind this.target is null, so this rejects reuse before the private views,
    // also null by then, are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each clickable view is cleared in two steps: the target field, then the listener through the
    // private copy, which still works after the field is null.
    target.ivBack = null;
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tvTitle = null;
    target.setPassWord = null;
    viewSetPassWord.setOnClickListener(null);
    viewSetPassWord = null;
    target.modifyPassword = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    target.retrievePassword = null;
    viewRetrievePassword.setOnClickListener(null);
    viewRetrievePassword = null;

    this.target = null;
  }
}
