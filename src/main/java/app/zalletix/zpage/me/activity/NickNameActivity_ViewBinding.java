/*
 * Wires the nickname screen: the edit field gets a text watcher that forwards every finished edit
 * to the target's afterTextChanged, and the save text view forwards debounced clicks to the
 * target's OnClick. Views and listeners are kept in private fields so unbind can detach exactly
 * what the constructor attached after nulling the target's fields. A second unbind throws
 * IllegalStateException.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.zpage.me.view.NickEditText;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of NickNameActivity declared by its annotations. */
public class NickNameActivity_ViewBinding<T extends NickNameActivity> implements Unbinder {
  protected T target;

  private View viewEd_nick_nameWatched;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, which is why
   * it is held in a field rather than created inline.
   */
  private TextWatcher viewEd_nick_nameTextWatcher;

  private View viewTv_add;

  @UiThread
  public NickNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_nick_name, "field 'ed_nick_name' and method 'afterTextChanged'");
    target.ed_nick_name = Utils.castView(view, R.id.ed_nick_name, "field 'ed_nick_name'", NickEditText.class);
    viewEd_nick_nameWatched = view;
    // Only afterTextChanged is forwarded to the target; the other two callbacks are required by
    // TextWatcher and left empty.
    viewEd_nick_nameTextWatcher = new TextWatcher() {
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
    ((android.widget.TextView) view).addTextChangedListener(viewEd_nick_nameTextWatcher);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view with id tv_add lands in the field tvSave, and its clicks go to the capitalised
    // OnClick method.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_add, "field 'tvSave'", TextView.class);
    viewTv_add = view;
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

    target.ed_nick_name = null;
    ((android.widget.TextView) viewEd_nick_nameWatched).removeTextChangedListener(viewEd_nick_nameTextWatcher);
    viewEd_nick_nameTextWatcher = null;
    viewEd_nick_nameWatched = null;
    target.tvTitle = null;
    target.tvSave = null;
    viewTv_add.setOnClickListener(null);
    viewTv_add = null;

    this.target = null;
  }
}
