/*
 * Connects an AlterStepTwoLayout to its views. Three text views are bound directly. The phone
 * field and the message-code field are each found once, cast to their field types and given their
 * own TextWatcher. Both watchers forward to the same target.afterTextChanged, so that method gets
 * edits from either field with only the Editable to tell them apart. Each watched view is paired
 * with its watcher in two fields so unbind can remove the right listener from the right view.
 * unbind clears everything and throws if it runs again.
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
import app.zalletix.view.controls.SeparatorPhoneEditView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of AlterStepTwoLayout declared by its annotations. */
public class AlterStepTwoLayout_ViewBinding<T extends AlterStepTwoLayout> implements Unbinder {
  protected T target;

  /**
   * The phone view and its watcher must stay paired until unbind removes one from the other.
   */
  private View viewEt_login_activity_phoneWatched;

  private TextWatcher viewEt_login_activity_phoneTextWatcher;

  private View viewEt_login_activity_msgCodeWatched;

  private TextWatcher viewEt_login_activity_msgCodeTextWatcher;

  @UiThread
  public AlterStepTwoLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // shows every binding that needed it.
    view = Utils.findRequiredView(source, R.id.et_login_activity_phone, "field 'etPhone' and method 'afterTextChanged'");
    // castView fails when the found view is not a SeparatorPhoneEditView, and its message names
    // the field.
    target.etPhone = Utils.castView(view, R.id.et_login_activity_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    viewEt_login_activity_phoneWatched = view;
    viewEt_login_activity_phoneTextWatcher = new TextWatcher() {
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
    ((android.widget.TextView) view).addTextChangedListener(viewEt_login_activity_phoneTextWatcher);
    // Reusing the local view variable is fine because the phone view was already saved in its own
    // field above.
    view = Utils.findRequiredView(source, R.id.et_login_activity_msgCode, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.et_login_activity_msgCode, "field 'editText'", EditText.class);
    viewEt_login_activity_msgCodeWatched = view;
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
    // A repeated unbind is stopped here, because the watcher fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSend = null;
    target.tvFinish = null;
    target.tvError = null;
    target.etPhone = null;
    ((android.widget.TextView) viewEt_login_activity_phoneWatched).removeTextChangedListener(viewEt_login_activity_phoneTextWatcher);
    viewEt_login_activity_phoneTextWatcher = null;
    viewEt_login_activity_phoneWatched = null;
    target.editText = null;
    ((android.widget.TextView) viewEt_login_activity_msgCodeWatched).removeTextChangedListener(viewEt_login_activity_msgCodeTextWatcher);
    viewEt_login_activity_msgCodeTextWatcher = null;
    viewEt_login_activity_msgCodeWatched = null;

    this.target = null;
  }
}
