/*
 * Gives ShareLayout its single TextView, itemText, found under the id shareItem. The field name
 * and the id differ, so both must be kept in step when either is renamed. No click handler is
 * wired.
 */
package app.zalletix.zpage.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for ShareLayout: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class ShareLayout_ViewBinding<T extends ShareLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ShareLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.shareItem, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // ShareLayout must not touch itemText after unbind, since it is null from here on.
    target.itemText = null;

    this.target = null;
  }
}
