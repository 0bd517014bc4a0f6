/*
 * Butter Knife binding for SaleOutLayout. The constructor looks up five views under source and
 * writes them into the layout's fields. unbind nulls the same fields, then drops the target.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaleOutLayout_ViewBinding<T extends SaleOutLayout> implements Unbinder {
  protected T target;

  @UiThread
  public SaleOutLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing under
    // source or the view has another type, so the layout must contain all five ids.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.ll_move = Utils.findRequiredViewAsType(source, R.id.ll_move, "field 'll_move'", LinearLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.tv_saleout = Utils.findRequiredViewAsType(source, R.id.tv_saleout, "field 'tv_saleout'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycler = null;
    target.ll_move = null;
    target.view = null;
    target.tv_saleout = null;
    target.ll_container = null;

    this.target = null;
  }
}
