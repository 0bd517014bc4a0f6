/*
 * Binding for SpikeNewFragment, using the same two ids and field names as SpikeFragment's binding.
 * A ParentRecyclerView and a SmartRefreshLayout are bound in the constructor and released in
 * unbind, which throws if run twice.
 */
package app.zalletix.zpage.spike_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeNewFragment_ViewBinding<T extends SpikeNewFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    // Throws IllegalStateException naming smartRefresh if decorationSmartRefresh is absent or is
    // not a SmartRefreshLayout.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
