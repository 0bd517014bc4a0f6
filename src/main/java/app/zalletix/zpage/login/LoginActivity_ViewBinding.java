/*
 * Connects LoginActivity's annotated fields and handlers to the inflated layout, and later
 * disconnects them. The constructor looks up each required view by id, casts it into the
 * activity's field, and attaches a listener that calls back into the activity: both text fields
 * share afterTextChanged, and nine clickable views all route to onClick. It keeps every view it
 * gave a listener, plus both text watchers, so that unbind can remove exactly those listeners and
 * clear the fields. unbind can run once; a second call throws.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views that hold a listener are kept here because unbind needs the same instances to detach
   * them; tvErrMsg and ck get no listener and are not kept.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etMsgCodeView;
  private TextWatcher etMsgCodeTextWatcher;
  private View tvSendSmsView;
  private View btLoginView;
  private View tvPrivateView;
  private View tvAccountPwdView;
  private View tvRegisterView;
  private View imgClearView;
  private View tvWeChatView;
  private View tvQqView;
  private View tvMemberView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.et_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    etPhoneView = view;
    // Only afterTextChanged does any work, so the activity sees each edit after it has been
    // applied to the text.
    etPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_activity_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_login_activity_msgCode, "field 'etMsgCode'", EditText.class);
    etMsgCodeView = view;
    // Same forwarding as the phone watcher, so editing the code field also re-evaluates both
    // buttons.
    etMsgCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etMsgCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_sendsms, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_sendsms, "field 'tvGetMsgCode'", TextView.class);
    tvSendSmsView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, before the main
    // thread runs again, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_activity_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login_activity_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so only the field is set.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_activity_errMsg, "field 'tvErrMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_activity_private, "field 'tvPrivate' and method 'onClick'");
    target.tvPrivate = Utils.castView(view, R.id.tv_login_activity_private, "field 'tvPrivate'", TextView.class);
    tvPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ck = Utils.findRequiredViewAsType(source, R.id.ck_login_activity_check, "field 'ck'", CheckBox.class);
    // This view has no field in the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.tv_login_activity_accountPwd, "method 'onClick'");
    tvAccountPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwd_login_activity_clear, "method 'onClick'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_weChat, "method 'onClick'");
    tvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_qq, "method 'onClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_member, "method 'onClick'");
    tvMemberView = view;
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
    // A second unbind finds target null and throws instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, so activity code that checks them for null, as onError does with
    // tvErrMsg, sees the views as gone.
    target.etPhone = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.btLogin = null;
    target.tvErrMsg = null;
    target.tvPrivate = null;
    target.ck = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etMsgCodeView).removeTextChangedListener(etMsgCodeTextWatcher);
    etMsgCodeTextWatcher = null;
    etMsgCodeView = null;
    // Detaching the click listeners stops taps from reaching an activity that is no longer bound.
    tvSendSmsView.setOnClickListener(null);
    tvSendSmsView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvPrivateView.setOnClickListener(null);
    tvPrivateView = null;
    tvAccountPwdView.setOnClickListener(null);
    tvAccountPwdView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvMemberView.setOnClickListener(null);
    tvMemberView = null;

    // Clearing target marks the binding as spent for the check at the top.
    this.target = null;
  }
}
