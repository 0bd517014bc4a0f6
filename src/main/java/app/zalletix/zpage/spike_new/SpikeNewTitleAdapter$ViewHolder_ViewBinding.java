/*
 * Binds the two TextViews of SpikeNewTitleAdapter.ViewHolder from its item view, and
 * findRequiredViewAsType fails if either id is missing or has another type. unbind clears both
 * fields and the target, so it can run only once; a second call throws IllegalStateException.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewTitleAdapter$ViewHolder_ViewBinding<T extends SpikeNewTitleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeNewTitleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
    target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spikeTime = null;
    target.spikeTip = null;

    this.target = null;
  }
}
