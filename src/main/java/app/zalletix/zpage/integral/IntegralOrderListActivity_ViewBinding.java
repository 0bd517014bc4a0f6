/*
 * Looks up the list, the SmartRefreshLayout and the title text for IntegralOrderListActivity and
 * stores them in its fields, the title under the shared tv_title id. Nothing here listens for taps
 * or refreshes, so unbind() only nulls the three fields and the target, throwing if it already
 * ran.
 */
package app.zalletix.zpage.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and listeners of IntegralOrderListActivity; unbind() undoes every attachment made here.
 */
public class IntegralOrderListActivity_ViewBinding<T extends IntegralOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mmTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mmTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.smartRefresh = null;
    target.mmTvTitle = null;

    this.target = null;
  }
}
