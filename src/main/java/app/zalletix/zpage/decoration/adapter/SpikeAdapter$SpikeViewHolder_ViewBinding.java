/*
 * Connects the timer view, the tap layout and the horizontal list of SpikeViewHolder to its
 * fields, and clears them on unbind. ButterKnife.bind in the holder's constructor creates it, with
 * the holder as target.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeAdapter$SpikeViewHolder_ViewBinding<T extends SpikeAdapter.SpikeViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SpikeAdapter$SpikeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if an id is missing from source or has another view type; the quoted name appears in
    // that error.
    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TimeView.class);
    target.spikeNow = Utils.findRequiredViewAsType(source, R.id.spikeNow, "field 'spikeNow'", LinearLayout.class);
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spikeTime = null;
    target.spikeNow = null;
    target.horizontalRecycle = null;

    this.target = null;
  }
}
