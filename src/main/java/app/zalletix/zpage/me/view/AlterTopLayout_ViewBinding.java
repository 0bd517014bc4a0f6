/*
 * Binds the four views of an AlterTopLayout by id into the target's fields and clears them on
 * unbind. No listeners are attached, so unbind only nulls the references and the target, and it
 * throws if called again.
 */
package app.zalletix.zpage.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of AlterTopLayout declared by its annotations. */
public class AlterTopLayout_ViewBinding<T extends AlterTopLayout> implements Unbinder {
  protected T target;

  @UiThread
  public AlterTopLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    // Line and Line1 are bound as a plain View, so a widget of any type under these ids passes the
    // type check.
    target.Line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'Line'", View.class);
    target.Line1 = Utils.findRequiredViewAsType(source, R.id.view_line1, "field 'Line1'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvFinish = null;
    target.Line = null;
    target.Line1 = null;

    this.target = null;
  }
}
