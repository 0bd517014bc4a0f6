/*
 * Connects LoginWXActivity to its bind-phone layout. The phone and code fields both forward edits
 * to the same target.afterTextChanged, and the next button and the get-code text both forward
 * clicks to target.onClick, which receives the clicked view to tell them apart. The constructor
 * keeps each view it attached a listener to, and the watcher objects too, because removing a
 * TextWatcher needs the very instance that was added. unbind() uses them to detach everything
 * before dropping its references.
 */
package app.zalletix.zpage.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of LoginWXActivity; unbind() undoes every attachment made here.
 */
public class LoginWXActivity_ViewBinding<T extends LoginWXActivity> implements Unbinder {
  protected T target;

  /**
   * One stored view per listened view, plus the watchers, so unbind() can remove exactly what was
   * attached here.
   */
  private View etLoginActivityBindPhoneView;
  private TextWatcher etLoginActivityBindPhoneTextWatcher;
  private View etLoginActivityBindMsgCodeView;
  private TextWatcher etLoginActivityBindMsgCodeTextWatcher;
  private View btLoginActivityBindNextView;
  private View tvLoginActivityBindGetMsgCodeView;

  @UiThread
  public LoginWXActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw view is found first and kept for listener removal, then cast for the field; a
    // missing or mistyped view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.et_login_activity_bind_phone, "field 'etPhone' and method 'afterTextChanged'");
    // The phone field must be a SeparatorPhoneEditView; the watcher is attached through a TextView
    // cast, so that class has to extend TextView.
    target.etPhone = Utils.castView(view, R.id.et_login_activity_bind_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    etLoginActivityBindPhoneView = view;
    etLoginActivityBindPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etLoginActivityBindPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_activity_bind_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_login_activity_bind_msgCode, "field 'etMsgCode'", EditText.class);
    etLoginActivityBindMsgCodeView = view;
    etLoginActivityBindMsgCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Same target method as the phone field: the Editable arrives without saying which field
        // changed, so per-field handling has to read the fields themselves.
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginActivityBindMsgCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt_login_activity_bind_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_login_activity_bind_next, "field 'btNext'", Button.class);
    btLoginActivityBindNextView = view;
    // Debounced, so a double tap on the next button reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_activity_bind_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_login_activity_bind_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    tvLoginActivityBindGetMsgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unbind() only nulls it.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_login_activity_bind_errMsg, "field 'tvErrMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The views stored in this object outlive the nulling of target's fields, so the listeners can
    // still be detached below.
    target.etPhone = null;
    target.etMsgCode = null;
    target.btNext = null;
    target.tvGetMsgCode = null;
    target.tvErrMsg = null;

    ((TextView) etLoginActivityBindPhoneView).removeTextChangedListener(etLoginActivityBindPhoneTextWatcher);
    // The watcher was removed by passing the instance stored in the constructor, since removal
    // matches by instance; only after that is the reference dropped.
    etLoginActivityBindPhoneTextWatcher = null;
    etLoginActivityBindPhoneView = null;
    ((TextView) etLoginActivityBindMsgCodeView).removeTextChangedListener(etLoginActivityBindMsgCodeTextWatcher);
    etLoginActivityBindMsgCodeTextWatcher = null;
    etLoginActivityBindMsgCodeView = null;
    // Clearing the click listeners removes the references the anonymous listeners hold to target.
    btLoginActivityBindNextView.setOnClickListener(null);
    btLoginActivityBindNextView = null;
    tvLoginActivityBindGetMsgCodeView.setOnClickListener(null);
    tvLoginActivityBindGetMsgCodeView = null;

    // A null target marks the binding cleared; a second unbind() then throws.
    this.target = null;
  }
}
