/*
 * Binds the presell list's RecyclerView to ActivePresellFragment.rc_presell from the given root
 * view, and releases it in unbind, which is allowed to run once.
 */
package app.zalletix.zpage.active.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivePresellFragment_ViewBinding<T extends ActivePresellFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivePresellFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rc_presell = Utils.findRequiredViewAsType(source, R.id.rc_presell, "field 'rc_presell'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rc_presell = null;

    this.target = null;
  }
}
