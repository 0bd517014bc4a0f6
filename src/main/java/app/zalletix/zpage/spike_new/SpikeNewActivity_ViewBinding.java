/*
 * Connects the activity's three view fields to views found by id in the given source, and clears
 * them again on unbind. Each lookup requires the view to exist with the stated type, so a layout
 * missing one of these ids fails in the constructor rather than at first use. The target is held
 * until unbind, which may run only once.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewActivity_ViewBinding<T extends SpikeNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.personRecyclerView = Utils.findRequiredViewAsType(source, R.id.personRecyclerView, "field 'personRecyclerView'", RecyclerView.class);
    target.spikeItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.spikeItemRecyclerView, "field 'spikeItemRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.spikeViewPager, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.personRecyclerView = null;
    target.spikeItemRecyclerView = null;
    target.viewPager = null;

    // Dropping the target is what makes any later unbind call throw.
    this.target = null;
  }
}
