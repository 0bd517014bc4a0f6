/*
 * Connects an AlterStepOneLayout to its inflated views. The constructor finds five views by id and
 * stores each in a field of the target. It then attaches a TextWatcher to the message-code field,
 * and that watcher passes every finished edit to target.afterTextChanged. The watched view and its
 * watcher are kept in fields so unbind can detach that exact listener. unbind clears the target's
 * view fields, removes the watcher and drops the target, and calling it a second time throws.
 */
package app.zalletix.zpage.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of AlterStepOneLayout declared by its annotations. */
public class AlterStepOneLayout_ViewBinding<T extends AlterStepOneLayout> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the watcher from the same view it was added to.
   */
  private View viewEt_login_activity_msgCodeWatched;

  private TextWatcher viewEt_login_activity_msgCodeTextWatcher;

  @UiThread
  public AlterStepOneLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_login_activity_msgCode, "field 'editText'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    // The message-code id is looked up again as a plain View for the listener, and it resolves to
    // the same view bound as an EditText above.
    view = Utils.findRequiredView(source, R.id.et_login_activity_msgCode, "method 'afterTextChanged'");
    viewEt_login_activity_msgCodeWatched = view;
    // Only afterTextChanged forwards to the target and the other two callbacks are empty, so the
    // target hears once per edit, after the text has changed.
    viewEt_login_activity_msgCodeTextWatcher = new TextWatcher() {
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
    ((android.widget.TextView) view).addTextChangedListener(viewEt_login_activity_msgCodeTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails at once
    // instead of touching views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.editText = null;
    target.tvSend = null;
    target.tvNext = null;
    target.tvError = null;
    ((android.widget.TextView) viewEt_login_activity_msgCodeWatched).removeTextChangedListener(viewEt_login_activity_msgCodeTextWatcher);
    viewEt_login_activity_msgCodeTextWatcher = null;
    viewEt_login_activity_msgCodeWatched = null;

    this.target = null;
  }
}
