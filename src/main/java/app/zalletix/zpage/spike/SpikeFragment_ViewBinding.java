/*
 * Binding for SpikeFragment. The recycler and the refresh layout are found under ids
 * decorationRecyclerView and decorationSmartRefresh, stored as recyclerView and smartRefresh, and
 * nulled together with the target in unbind.
 */
package app.zalletix.zpage.spike;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpikeFragment_ViewBinding<T extends SpikeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpikeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id name differs from the field name. The error text uses the field name, and the view
    // must be a ParentRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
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
