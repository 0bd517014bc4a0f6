/*
 * Wires the views of a registration screen into a RegisterActivity instance and routes their
 * events back to it. The constructor looks up each view in the given root, stores the typed view
 * in the activity's field, and attaches a text watcher or click listener that forwards to the
 * activity's afterTextChanged or onClick. unbind reverses all of that and may run only once, after
 * the constructor. The view and watcher references kept here let unbind detach listeners even
 * after the activity's fields have been cleared.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each View or watcher is kept here so unbind can detach it; the target's fields alone would not
   * do, since unbind nulls them first.
   */
  private View etPhoneView;
  private TextWatcher etPhoneTextWatcher;
  private View etMsgCodeView;
  private TextWatcher etMsgCodeTextWatcher;
  private View tvGetMsgCodeView;
  private View tvAgreementView;
  private View btNextView;

  /**
   * These two views get only a click listener and no field on the target, so this binding holds
   * the only reference to them.
   */
  private View ibtBackView;
  private View tvIntimateView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error when the id is missing from the layout, and the
    // description string names what needed the view so that error points at it.
    view = Utils.findRequiredView(source, R.id.et_register_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_register_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    etPhoneView = view;
    // Only afterTextChanged forwards anything. The phone and code fields both call the same target
    // method with just the Editable, so the target gets no hint of which field changed.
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
    view = Utils.findRequiredView(source, R.id.et_register_activity_msgCode, "field 'etMsgCode' and method 'afterTextChanged'");
    target.etMsgCode = Utils.castView(view, R.id.et_register_activity_msgCode, "field 'etMsgCode'", EditText.class);
    etMsgCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode' and method 'onClick'");
    target.tvGetMsgCode = Utils.castView(view, R.id.tv_register_activity_getMsgCode, "field 'tvGetMsgCode'", TextView.class);
    tvGetMsgCodeView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. All five click
    // views forward to the single onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error label gets a field but no listener, so unbind only clears its field.
    target.tvErrMsg = Utils.findRequiredViewAsType(source, R.id.tv_register_activity_errMsg, "field 'tvErrMsg'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");

    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);

    tvAgreementView = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View p0) {

        target.onClick(p0);

      }

    });
    view = Utils.findRequiredView(source, R.id.bt_register_activity_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_register_activity_next, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_intimate, "method 'onClick'");

    tvIntimateView = view;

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
    // A second unbind call finds target already null and throws, rather than touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etMsgCode = null;
    target.tvGetMsgCode = null;
    target.tvErrMsg = null;
    target.tv_agreement = null;
    target.btNext = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    etPhoneTextWatcher = null;
    etPhoneView = null;
    ((TextView) etMsgCodeView).removeTextChangedListener(etMsgCodeTextWatcher);
    etMsgCodeTextWatcher = null;
    etMsgCodeView = null;
    tvGetMsgCodeView.setOnClickListener(null);
    tvGetMsgCodeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvIntimateView.setOnClickListener(null);
    tvIntimateView = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
