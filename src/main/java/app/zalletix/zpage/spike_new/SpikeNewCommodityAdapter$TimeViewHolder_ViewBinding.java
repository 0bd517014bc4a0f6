/*
 * Fills the header row's countdown view and tip text from the given source by id, and nulls them
 * on unbind. Both lookups require a view of the stated type, so a header layout without either id
 * fails when the holder is built. Unbind may run only once per binding.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewCommodityAdapter$TimeViewHolder_ViewBinding<T extends SpikeNewCommodityAdapter.TimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeNewCommodityAdapter$TimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTime = Utils.findRequiredViewAsType(source, R.id.itemTime, "field 'itemTime'", TimeView.class);
    target.itemTimeTip = Utils.findRequiredViewAsType(source, R.id.itemTimeTip, "field 'itemTimeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target left by an earlier unbind is what marks this binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTime = null;
    target.itemTimeTip = null;

    this.target = null;
  }
}
