/*
 * Ties ActivateCodeActivity's title, three input fields and submit button to the layout under the
 * source view. Edits to the activation-code field are forwarded after each change to
 * target.OnTextChanged, and button clicks reach target.OnClick through a debounced listener. The
 * watched view, its watcher and the button are kept in this object so unbind() can detach exactly
 * those listeners; afterwards target is null and a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ActivateCodeActivity declared by its annotations. */
public class ActivateCodeActivity_ViewBinding<T extends ActivateCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held as a plain View; unbind() casts it back to TextView to remove the watcher.
   */
  private View viewEd_activity_code_activation_codeWatched;

  /**
   * Stored because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher viewEd_activity_code_activation_codeTextWatcher;

  private View viewBtn_activity_code_immediately;

  @UiThread
  public ActivateCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ed_activity_code_account = Utils.findRequiredViewAsType(source, R.id.ed_activity_code_account, "field 'ed_activity_code_account'", EditText.class);
    // This field both receives a view and has a method bound, so the view is found untyped first,
    // then cast, keeping the raw view for unbind().
    view = Utils.findRequiredView(source, R.id.ed_activity_code_activation_code, "field 'ed_activity_code_activation_code' and method 'OnTextChanged'");
    target.ed_activity_code_activation_code = Utils.castView(view, R.id.ed_activity_code_activation_code, "field 'ed_activity_code_activation_code'", EditText.class);
    viewEd_activity_code_activation_codeWatched = view;
    viewEd_activity_code_activation_codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged(p0);
      }
    };
    ((android.widget.TextView) view).addTextChangedListener(viewEd_activity_code_activation_codeTextWatcher);
    // The account and invitation fields get no watcher, so typing in them never reaches
    // OnTextChanged.
    target.ed_activity_code_invitation_code = Utils.findRequiredViewAsType(source, R.id.ed_activity_code_invitation_code, "field 'ed_activity_code_invitation_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_code_immediately, "field 'btn_activity_code_immediately' and method 'OnClick'");
    target.btn_activity_code_immediately = Utils.castView(view, R.id.btn_activity_code_immediately, "field 'btn_activity_code_immediately'", Button.class);
    viewBtn_activity_code_immediately = view;
    // Debouncing keeps a rapid double tap from reaching OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ed_activity_code_account = null;
    target.ed_activity_code_activation_code = null;
    ((android.widget.TextView) viewEd_activity_code_activation_codeWatched).removeTextChangedListener(viewEd_activity_code_activation_codeTextWatcher);
    // The watcher is detached from the stored view before either reference is dropped; nulling
    // them first would leave it attached with no way to reach it.
    viewEd_activity_code_activation_codeTextWatcher = null;
    viewEd_activity_code_activation_codeWatched = null;
    target.ed_activity_code_invitation_code = null;
    target.btn_activity_code_immediately = null;
    // Detaching the click listener frees the button's reference to target held by the anonymous
    // class.
    viewBtn_activity_code_immediately.setOnClickListener(null);
    viewBtn_activity_code_immediately = null;

    // Marks the binding cleared; the check at the top then rejects another unbind().
    this.target = null;
  }
}
