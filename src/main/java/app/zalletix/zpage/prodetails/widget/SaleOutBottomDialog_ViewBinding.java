/*
 * Butter Knife binding for SaleOutBottomDialog. The constructor finds the recycler under the given
 * root view and stores it in the dialog; unbind clears that field and then the target.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaleOutBottomDialog_ViewBinding<T extends SaleOutBottomDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SaleOutBottomDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;

    this.target = null;
  }
}
