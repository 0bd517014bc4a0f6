/*
 * Fills the three view fields of SpikeTitleAdapter.ViewHolder by looking up their ids in the item
 * view, and unbind sets those fields and the stored target back to null.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeTitleAdapter$ViewHolder_ViewBinding<T extends SpikeTitleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeTitleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TextView.class);
    target.spikeTip = Utils.findRequiredViewAsType(source, R.id.spikeTip, "field 'spikeTip'", TextView.class);
    target.selectArrow = Utils.findRequiredViewAsType(source, R.id.selectArrow, "field 'selectArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spikeTime = null;
    target.spikeTip = null;
    target.selectArrow = null;

    this.target = null;
  }
}
