/*
 * Binds CollectShopFragment's list, bottom bar and select-all checkbox from the inflated layout,
 * and sends checkbox clicks to the fragment's onClick. The checkbox view is kept in a field so
 * that unbind can detach its listener. unbind sets every bound field to null and throws if it is
 * called again.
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

public class CollectShopFragment_ViewBinding<T extends CollectShopFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the checkbox so that unbind can take off the click listener set in the
   * constructor.
   */
  private View view2131822224;

  @UiThread
  public CollectShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the shop layout has no view with this id or the view is not a SwipeRecyclerView.
    target.rv_fragment_collect_content_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_content_list, "field 'rv_fragment_collect_content_list'", SwipeRecyclerView.class);
    target.ll_fragment_collect_content_bottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_collect_content_bottom, "field 'll_fragment_collect_content_bottom'", LinearLayout.class);
    // Found first as a plain View for the click listener, then cast to CheckBox for the field; a
    // missing id or wrong type throws.
    View view = Utils.findRequiredView(source, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all' and method 'onClick'");
    target.ck_item_fragment_collect_content_all = Utils.castView(view, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all'", CheckBox.class);
    view2131822224 = view;
    // The debouncing listener lets only the first of several quick taps through to onClick.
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
    // Guards against a second unbind, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_fragment_collect_content_list = null;
    target.ll_fragment_collect_content_bottom = null;
    target.ck_item_fragment_collect_content_all = null;

    // Detaching the listener stops the checkbox from keeping the fragment reachable after the
    // views are released.
    view2131822224.setOnClickListener(null);
    view2131822224 = null;

    this.target = null;
  }
}
