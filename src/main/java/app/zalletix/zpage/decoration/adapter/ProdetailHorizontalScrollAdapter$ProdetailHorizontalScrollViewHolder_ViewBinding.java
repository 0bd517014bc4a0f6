package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder's title and inner list fields; a missing id makes construction throw.
 */
public class ProdetailHorizontalScrollAdapter$ProdetailHorizontalScrollViewHolder_ViewBinding<T extends ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProdetailHorizontalScrollAdapter$ProdetailHorizontalScrollViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.itemTitleName = Utils.findRequiredViewAsType(source, R.id.itemTitleName, "field 'itemTitleName'", TextView.class);
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, so call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing fields lets the views be released with the holder.
    target.itemTitleName = null;
    target.itemRecyclerView = null;

    this.target = null;
  }
}
