/*
 * Wires DecorationTextView's commodityName and tag fields to the views with ids name and tag under
 * source, and clears them again on unbind.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationTextView_ViewBinding<T extends DecorationTextView> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationTextView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that message.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.name, "field 'commodityName'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityName = null;
    target.tag = null;

    this.target = null;
  }
}
