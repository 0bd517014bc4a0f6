/*
 * Assigns an ItemTab's image and text fields from the views with ids itemImg and itemContent under
 * source. It sets them back to null on unbind, after which the binding can't be used again.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FightTogetherBottomView$ItemTab_ViewBinding<T extends FightTogetherBottomView.ItemTab> implements Unbinder {
  protected T target;

  @UiThread
  public FightTogetherBottomView$ItemTab_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or not of the requested type, so the tab layout
    // must contain both ids.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.itemContent, "field 'itemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.itemContent = null;

    this.target = null;
  }
}
