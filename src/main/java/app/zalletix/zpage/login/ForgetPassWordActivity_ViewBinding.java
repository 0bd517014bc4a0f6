/*
 * Connects ForgetPassWordActivity's annotated fields and handlers to its layout and later undoes
 * that link. The constructor finds each required view under source, casts it and stores it on
 * target. For watched or clickable views it also keeps the view and its listener in private
 * fields. Text watchers forward only afterTextChanged to target.afterTextChanged, and click
 * listeners forward to target.onClick through DebouncingOnClickListener. unbind clears target's
 * view fields, detaches every listener it installed and drops target, so it can run only once.
 */
package app.zalletix.zpage.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassWordActivity_ViewBinding<T extends ForgetPassWordActivity> implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, and that null marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Each view that gets a listener is kept here, paired with its TextWatcher where it has one, so
   * unbind removes exactly the listeners added below.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etMsgCodeView;
  private TextWatcher etMsgCodeTextWatcher;
  private View tvGetMsgCodeView;
  private View btNextView;
  private View etPwdView;
  private TextWatcher etPwdTextWatcher;
  private View etPwdAgainView;
  private TextWatcher etPwdAgainTextWatcher;
  private View btCommitView;
  private View ivShowPwdView;
  private View ivHidePwdView;
  private View ibtBackView;

  /**
   * Annotated to run on the UI thread. A missing id or wrong view type makes Utils throw an
   * exception naming the field from the description string.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Views with no listener only need lookup and cast; nothing is kept for them here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llValidation = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd_activity_validation, "field 'llValidation'", LinearLayout.class);
    View view;
    // The description text is used only in the error for a missing id. The view is cast to
    // TextView to match the activity field.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", TextView.class);
    etPhoneView = view;
    // Only afterTextChanged does work; the other two callbacks are empty, so the activity sees
    // each edit once, after the text has changed.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // The changed Editable is passed along, but the activity's handler reads all fields
        // itself.
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // Same pattern for the code field; all four watchers call the same target method.
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_forget_pwd_activity_msgCode, "field 'etMsgCode'", EditText.class);
    etMsgCodeView = view;
    etMsgCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etMsgCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd_activity_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_forget_pwd_activity_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    tvGetMsgCodeView = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks through to doClick,
    // which then calls the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Next button shares target.onClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_activity_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_forget_pwd_activity_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are required even though no listener is attached to them.
    target.tvMsgErr = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_activity_errMsg, "field 'tvMsgErr'", TextView.class);
    target.tv_activity_forget_pass_find = Utils.findRequiredViewAsType(source, R.id.tv_activity_forget_pass_find, "field 'tv_activity_forget_pass_find'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rl_button_hint = Utils.findRequiredViewAsType(source, R.id.rl_button_hint, "field 'rl_button_hint'", RelativeLayout.class);
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_forget_pwd_activity_modify, "field 'llModify'", LinearLayout.class);
    // The two password fields get their own watchers, kept for removal in unbind.
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_pwd, "field 'etPwd' and method 'afterTextChanged'");
    target.etPwd = Utils.castView(view, R.id.et_forget_pwd_activity_pwd, "field 'etPwd'", EditText.class);
    etPwdView = view;
    etPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_activity_again, "field 'etPwdAgain' and method 'afterTextChanged'");
    target.etPwdAgain = Utils.castView(view, R.id.et_forget_pwd_activity_again, "field 'etPwdAgain'", EditText.class);
    etPwdAgainView = view;
    etPwdAgainTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPwdAgainTextWatcher);
    target.tvPwdErr = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_activity_errPwd, "field 'tvPwdErr'", TextView.class);
    // The commit button is bound like Next and keeps its view for unbind.
    view = Utils.findRequiredView(source, R.id.bt_forget_pwd_activity_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_forget_pwd_activity_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two eye icons each forward to onClick, which toggles the matching password field.
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_show_new, "field 'ivShowPwd' and method 'onClick'");
    target.ivShowPwd = Utils.castView(view, R.id.iv_forget_pwd_activity_show_new, "field 'ivShowPwd'", ImageView.class);
    ivShowPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forget_pwd_activity_show_again, "field 'ivHidePwd' and method 'onClick'");
    target.ivHidePwd = Utils.castView(view, R.id.iv_forget_pwd_activity_show_again, "field 'ivHidePwd'", ImageView.class);
    ivHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_error must exist in the layout, or binding fails here.
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // ibt_back has no field on target, so only the click is wired; the view is kept only so unbind
    // can clear its listener.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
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
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, target's view fields are null and any use of them fails.
    target.tvTitle = null;
    target.llValidation = null;
    target.etPhone = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.btNext = null;
    target.tvMsgErr = null;
    target.tv_activity_forget_pass_find = null;
    target.tv_hint = null;
    target.rl_button_hint = null;
    target.llModify = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvPwdErr = null;
    target.btCommit = null;
    target.ivShowPwd = null;
    target.ivHidePwd = null;
    target.tv_error = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    // Each watcher is removed from the same view it was added to before both references are
    // dropped.
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etMsgCodeView).removeTextChangedListener(etMsgCodeTextWatcher);
    etMsgCodeTextWatcher = null;
    etMsgCodeView = null;
    // Click listeners are set to null on the kept views, releasing the anonymous listeners that
    // hold target.
    tvGetMsgCodeView.setOnClickListener(null);
    tvGetMsgCodeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ((TextView) etPwdView).removeTextChangedListener(etPwdTextWatcher);
    etPwdTextWatcher = null;
    etPwdView = null;
    ((TextView) etPwdAgainView).removeTextChangedListener(etPwdAgainTextWatcher);
    etPwdAgainTextWatcher = null;
    etPwdAgainView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;
    ivHidePwdView.setOnClickListener(null);
    ivHidePwdView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    // Cleared last; this null is what the check at the top of unbind detects on a second call.
    this.target = null;
  }
}
