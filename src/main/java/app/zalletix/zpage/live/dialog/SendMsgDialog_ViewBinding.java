/*
 * Binds a SendMsgDialog's input field and send button from an inflated view and nulls them again
 * on unbind. A missing et_input or btn_send id makes the constructor fail instead of leaving a
 * null field.
 */
package app.zalletix.zpage.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendMsgDialog_ViewBinding<T extends SendMsgDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SendMsgDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mBtnsend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnsend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtInput = null;
    target.mBtnsend = null;

    this.target = null;
  }
}
