/*
 * Looks up the store-range screen's title, pull-to-refresh container, list and total text view in
 * the source view and assigns them to the target. It attaches no listeners, so unbind only nulls
 * the four fields and then the target, throwing if already cleared.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds the views and listeners of RangeStoreActivity declared by its annotations. */
public class RangeStoreActivity_ViewBinding<T extends RangeStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RangeStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // SmartRefreshLayout and RecyclerView are requested by class, so the layout must use these
    // types or a subclass under these ids.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.smartRefresh = null;
    target.recyclerView = null;
    target.tvTotal = null;

    this.target = null;
  }
}
