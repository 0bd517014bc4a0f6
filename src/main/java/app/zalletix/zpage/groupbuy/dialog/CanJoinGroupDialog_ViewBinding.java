/*
 * Looks up the close icon and the list in source and stores them in CanJoinGroupDialog's fields,
 * throwing if an id is absent or the view is of another type. No listeners are set here, so
 * unbind() only nulls the two fields and the target, and a second call throws.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CanJoinGroupDialog_ViewBinding<T extends CanJoinGroupDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CanJoinGroupDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClose = null;
    target.mRecycler = null;

    this.target = null;
  }
}
