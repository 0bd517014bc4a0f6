/*
 * Looks up the title, the two input fields and the submit button in the source, and passes
 * debounced clicks on the button to ApplyLeaderActivity.onClick. unbind nulls these fields,
 * detaches the listener and marks the binding as cleared, and throws if called a second time.
 */
package app.zalletix.zpage.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ApplyLeaderActivity declared by its annotations. */
public class ApplyLeaderActivity_ViewBinding<T extends ApplyLeaderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after target.btn_submit has been nulled.
   */
  private View viewBtn_submit;

  @UiThread
  public ApplyLeaderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the field and the click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtn_submit = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_realName = null;
    target.et_phone = null;
    target.btn_submit = null;
    viewBtn_submit.setOnClickListener(null);
    viewBtn_submit = null;

    this.target = null;
  }
}
