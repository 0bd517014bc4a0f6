/*
 * Finds the MagicIndicator with id indicator in the item view and stores it in the holder's
 * indicator field. On unbind it clears that field, so the holder no longer keeps the view.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StickyAnchorAdapter$StickyAnchorHolder_ViewBinding<T extends StickyAnchorAdapter.StickyAnchorHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StickyAnchorAdapter$StickyAnchorHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the first call clears it
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.indicator = null;

    this.target = null;
  }
}
