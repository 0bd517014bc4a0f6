/*
 * Connects AccountPwdActivity's annotated fields and handlers to the inflated views: the
 * constructor looks up each view in source, assigns the typed fields, and attaches text watchers
 * and click listeners that forward to the activity's afterTextChanged and onClick. Every view
 * given a listener is also kept in a field here, so unbind can detach exactly the listeners it
 * added and then drop every reference. unbind may run only once; a second call throws.
 */
package app.zalletix.zpage.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountPwdActivity_ViewBinding<T extends AccountPwdActivity> implements Unbinder {
  /**
   * Held until unbind; setting it to null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each view field is paired with the listener it received and kept only so unbind can remove it;
   * tvErrMsg and ck get no listener and so have no such field.
   */
  private View view2131820892;
  private TextWatcher view2131820892TextWatcher;
  private View view2131820894;
  private TextWatcher view2131820894TextWatcher;
  private View view2131820900;
  private View view2131820898;
  private View view2131820893;
  private View view2131820895;
  private View view2131820901;
  private View view2131820902;
  private View view2131820899;

  @UiThread
  public AccountPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the field and method description if the layout lacks the id,
    // and castView checks the type, so a layout mismatch fails at binding time instead of as a
    // later null.
    view = Utils.findRequiredView(source, R.id.et_pwd_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_pwd_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    view2131820892 = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback; the watcher is
    // stored because removeTextChangedListener needs the same instance.
    view2131820892TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131820892TextWatcher);
    // Both text fields forward to one target method, which is why that method reads both fields
    // instead of its argument.
    view = Utils.findRequiredView(source, R.id.et_pwd_login_activity_pwd, "field 'etPassWd' and method 'afterTextChanged'");
    target.etPassWd = Utils.castView(view, R.id.et_pwd_login_activity_pwd, "field 'etPassWd'", EditText.class);
    view2131820894 = view;
    view2131820894TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131820894TextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_pwd_login_activity_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_pwd_login_activity_login, "field 'btLogin'", Button.class);
    view2131820900 = view;
    // DebouncingOnClickListener ignores a click that follows another before its re-enable runs on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login_activity_errMsg, "field 'tvErrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
    // Views bound only for a method get no field on the target; the single onClick tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.img_pwd_login_activity_clear, "method 'onClick'");
    view2131820893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login_activity_forgetPwd, "method 'onClick'");
    view2131820895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login_activity_msgCode, "method 'onClick'");
    view2131820901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login_activity_register, "method 'onClick'");
    view2131820902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "method 'onClick'");
    view2131820899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first so the activity no longer holds its views after unbinding.
    target.etPhone = null;
    target.etPassWd = null;
    target.btLogin = null;
    target.tvErrMsg = null;
    target.tvPrivate = null;
    target.ck = null;

    ((TextView) view2131820892).removeTextChangedListener(view2131820892TextWatcher);
    // Watchers are removed using the instances added in the constructor, then both references are
    // dropped.
    view2131820892TextWatcher = null;
    view2131820892 = null;
    ((TextView) view2131820894).removeTextChangedListener(view2131820894TextWatcher);
    view2131820894TextWatcher = null;
    view2131820894 = null;
    // Setting null removes the debouncing listener and with it that listener's reference to
    // target.
    view2131820900.setOnClickListener(null);
    view2131820900 = null;
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131820893.setOnClickListener(null);
    view2131820893 = null;
    view2131820895.setOnClickListener(null);
    view2131820895 = null;
    view2131820901.setOnClickListener(null);
    view2131820901 = null;
    view2131820902.setOnClickListener(null);
    view2131820902 = null;
    view2131820899.setOnClickListener(null);
    view2131820899 = null;

    // Cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
