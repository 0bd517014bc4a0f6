/*
 * Butter Knife binding for StoreSelectActivity. The constructor takes the store search box, the
 * store list, its refresh layout and the title from source into the activity's fields. unbind
 * clears all four and then the target, and throws if already cleared.
 */
package app.zalletix.zpage.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds StoreSelectActivity's views by resource id.
 */
public class StoreSelectActivity_ViewBinding<T extends StoreSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field when the id is missing or has a
    // different view class, so the first missing view stops binding.
    target.searchStore = Utils.findRequiredViewAsType(source, R.id.searchStore, "field 'searchStore'", EditText.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    target.storeSmartRefresh = Utils.findRequiredViewAsType(source, R.id.storeSmartRefresh, "field 'storeSmartRefresh'", SmartRefreshLayout.class);
    // Field tvTitle maps to id tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchStore = null;
    target.storeRecyclerView = null;
    target.storeSmartRefresh = null;
    target.tvTitle = null;

    this.target = null;
  }
}
