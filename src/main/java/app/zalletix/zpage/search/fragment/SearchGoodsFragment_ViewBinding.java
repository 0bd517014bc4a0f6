/*
 * Binding for SearchGoodsFragment. The constructor writes the root linear layout and the goods
 * recycler view found under source into the fragment. unbind nulls both and then the target, and a
 * second unbind throws IllegalStateException.
 */
package app.zalletix.zpage.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SearchGoodsFragment's views by resource id.
 */
public class SearchGoodsFragment_ViewBinding<T extends SearchGoodsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchGoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist under source, or the lookup throws IllegalStateException naming the
    // field.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.recycler_view = null;

    this.target = null;
  }
}
