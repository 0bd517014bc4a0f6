/*
 * Looks up the header row's spikeTime view by id in the given source view and stores it in the
 * holder, failing if the layout lacks it. unbind nulls that field and drops the target, and a
 * second unbind throws IllegalStateException.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeCommodityAdapter$TimeViewHolder_ViewBinding<T extends SpikeCommodityAdapter.TimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeCommodityAdapter$TimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TimeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.spikeTime = null;

    this.target = null;
  }
}
