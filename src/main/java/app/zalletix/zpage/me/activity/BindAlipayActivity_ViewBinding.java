/*
 * Fills the activity's title, two text inputs and submit button, and nulls them on unbind. No
 * listeners are attached, so any submit handling has to be wired by the activity itself.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of BindAlipayActivity declared by its annotations. */
public class BindAlipayActivity_ViewBinding<T extends BindAlipayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindAlipayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent or the view has another
    // class, so all four ids must exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_account = null;
    target.et_realName = null;
    target.btn_submit = null;

    this.target = null;
  }
}
