/*
 * Looks up ShopListDialog's list and close icon under the source view and nulls them in unbind().
 * Both views are required, so the constructor throws if either id is missing or holds another view
 * class.
 */
package app.zalletix.zpage.live.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopListDialog_ViewBinding<T extends ShopListDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShopListDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // No listener is attached to this view here, so unbind() only has to null the field.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mBack = null;

    this.target = null;
  }
}
