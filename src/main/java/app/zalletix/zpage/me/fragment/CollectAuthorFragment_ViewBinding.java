/*
 * Binds CollectAuthorFragment's list view from the inflated layout on construction and sets that
 * field back to null on unbind.
 */
package app.zalletix.zpage.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectAuthorFragment_ViewBinding<T extends CollectAuthorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CollectAuthorFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a SwipeRecyclerView; the
    // quoted text names the field in that error.
    target.rv_fragment_collect_author_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_author_list, "field 'rv_fragment_collect_author_list'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_fragment_collect_author_list = null;

    this.target = null;
  }
}
