/*
 * Butter Knife binding for NewSearchActivity. The constructor stores the search box, the search
 * layout and the result list in the activity. It also sends clicks on the back button and on the
 * search text to the activity's single onClick, which tells them apart by the view it receives.
 * unbind nulls the fields, detaches both listeners and drops the target, in that order, and may
 * run only once.
 */
package app.zalletix.zpage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NewSearchActivity's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class NewSearchActivity_ViewBinding<T extends NewSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View ibtBackView;

  private View tvSearchView;

  @UiThread
  public NewSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SeachEditView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The text "method 'onClick'" only appears in the error thrown when ibt_back is missing.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the reset posted after the first click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_search = null;
    target.search_layout = null;
    target.recyclerView = null;

    // Removing the listeners releases the anonymous classes that hold target.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

    this.target = null;
  }
}
