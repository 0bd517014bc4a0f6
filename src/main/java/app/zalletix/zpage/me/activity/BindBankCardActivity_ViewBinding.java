/*
 * Fills seven activity fields: a title, three text inputs, a bank text, a submit button and a
 * bank-name row. It clears them on unbind. No click listeners are set here, so the bank-name row
 * and submit button get behaviour only from code in the activity.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of BindBankCardActivity declared by its annotations. */
public class BindBankCardActivity_ViewBinding<T extends BindBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_cardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
    target.et_openingBankName = Utils.findRequiredViewAsType(source, R.id.et_openingBankName, "field 'et_openingBankName'", EditText.class);
    target.et_bankRealName = Utils.findRequiredViewAsType(source, R.id.et_bankRealName, "field 'et_bankRealName'", EditText.class);
    // The field et_bank is bound to the id tv_bank and typed as TextView, not EditText, so the
    // activity can only treat it as a TextView.
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'et_bank'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.rl_bank_name = Utils.findRequiredViewAsType(source, R.id.rl_bank_name, "field 'rl_bank_name'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_cardNo = null;
    target.et_openingBankName = null;
    target.et_bankRealName = null;
    target.et_bank = null;
    target.btn_submit = null;
    target.rl_bank_name = null;

    this.target = null;
  }
}
