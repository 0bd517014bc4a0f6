/*
 * Hands GroupOrderListFragment its RecyclerView and SmartRefreshLayout from the fragment's
 * inflated layout, with no click handlers wired. The fields can be used only between construction
 * and unbind. unbind nulls them so the fragment does not keep its old view tree alive.
 */
package app.zalletix.zpage.order.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for GroupOrderListFragment: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class GroupOrderListFragment_ViewBinding<T extends GroupOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GroupOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Finding and casting happen in one step, so a view of the wrong type also throws here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
