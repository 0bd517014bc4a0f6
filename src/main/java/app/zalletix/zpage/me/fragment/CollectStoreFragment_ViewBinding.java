/*
 * Binds three views of the collect-content layout into fields of a CollectStoreFragment and
 * forwards clicks on the select-all checkbox to the fragment's onClick. The constructor looks each
 * view up in the given source view and fails if one is missing or has the wrong type. unbind
 * reverses every binding and may run once; a second call throws.
 */
package app.zalletix.zpage.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CollectStoreFragment_ViewBinding<T extends CollectStoreFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the checkbox view so unbind can still detach its click listener after the target's field
   * has been set to null.
   */
  private View view2131822224;

  @UiThread
  public CollectStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv_fragment_collect_content_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_content_list, "field 'rv_fragment_collect_content_list'", SwipeRecyclerView.class);
    target.ll_fragment_collect_content_bottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_collect_content_bottom, "field 'll_fragment_collect_content_bottom'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all' and method 'onClick'");
    target.ck_item_fragment_collect_content_all = Utils.castView(view, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all'", CheckBox.class);
    view2131822224 = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears the listener.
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
    // A null target means unbind has already run, so a repeat call fails here before touching the
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_fragment_collect_content_list = null;
    target.ll_fragment_collect_content_bottom = null;
    target.ck_item_fragment_collect_content_all = null;

    view2131822224.setOnClickListener(null);
    view2131822224 = null;

    this.target = null;
  }
}
