/*
 * Fills the sales detail activity's title, filter label, recycler and search box fields from the
 * source view, and clears them again in unbind.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of SaleDetailActivity; unbind() undoes every attachment made here.
 */
public class SaleDetailActivity_ViewBinding<T extends SaleDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Must be called on the UI thread; each findRequiredViewAsType throws if its id is missing from
   * source or the view is not the declared class, so an incomplete layout fails here rather than
   * on first use.
   */
  @UiThread
  public SaleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SeachEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvFilter = null;
    target.mRecyclerView = null;
    target.etSearch = null;

    this.target = null;
  }
}
