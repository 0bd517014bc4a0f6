/*
 * Binds InputView's title, edit and code fields to the views with ids inputTitle, inputEdit and
 * inputCode under source, and sets them back to null on unbind.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputView_ViewBinding<T extends InputView> implements Unbinder {
  protected T target;

  @UiThread
  public InputView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so item_input_view
    // must hold all three views.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.inputTitle, "field 'inputTitle'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'inputEdit'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputTitle = null;
    target.inputEdit = null;
    target.inputCode = null;

    this.target = null;
  }
}
