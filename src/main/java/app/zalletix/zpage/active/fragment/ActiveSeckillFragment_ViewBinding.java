/*
 * Looks up the seckill RecyclerView in the fragment's view and assigns it to rc_seckill; unbind
 * sets the field back to null and ends the binding.
 */
package app.zalletix.zpage.active.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveSeckillFragment_ViewBinding<T extends ActiveSeckillFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveSeckillFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rc_seckill = Utils.findRequiredViewAsType(source, R.id.rc_seckill, "field 'rc_seckill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rc_seckill = null;

    this.target = null;
  }
}
