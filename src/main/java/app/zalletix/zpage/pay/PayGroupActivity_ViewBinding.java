/*
 * Gives PayGroupActivity its root LinearLayout, title and add texts, and the RecyclerView found
 * under id recycler, with no listeners attached. The fields hold these views from construction
 * until unbind nulls them.
 */
package app.zalletix.zpage.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Built once per bound view tree; unbind throws if it is called again after target has been
 * cleared.
 */
public class PayGroupActivity_ViewBinding<T extends PayGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'add'", TextView.class);
    // The id here is recycler, not recyclerView as in the order-list fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.title = null;
    target.add = null;
    target.recyclerView = null;

    this.target = null;
  }
}
