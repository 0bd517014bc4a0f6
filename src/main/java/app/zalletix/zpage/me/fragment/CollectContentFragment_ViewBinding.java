/*
 * Binds CollectContentFragment's list, bottom bar and select-all checkbox from the inflated
 * layout, and sends checkbox clicks to the fragment's onClick. The constructor finds each view by
 * id and keeps the checkbox in a field so that unbind can detach its listener. unbind sets every
 * bound field to null and can succeed only once.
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

public class CollectContentFragment_ViewBinding<T extends CollectContentFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the checkbox so that unbind can remove the click listener set in the
   * constructor.
   */
  private View view2131822224;

  @UiThread
  public CollectContentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv_fragment_collect_content_list = Utils.findRequiredViewAsType(source, R.id.rv_fragment_collect_content_list, "field 'rv_fragment_collect_content_list'", SwipeRecyclerView.class);
    target.ll_fragment_collect_content_bottom = Utils.findRequiredViewAsType(source, R.id.ll_fragment_collect_content_bottom, "field 'll_fragment_collect_content_bottom'", LinearLayout.class);
    // The checkbox is first found as a plain View so the listener can be attached, then cast for
    // the typed field; either step throws if the id is missing or the type is wrong.
    View view = Utils.findRequiredView(source, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all' and method 'onClick'");
    target.ck_item_fragment_collect_content_all = Utils.castView(view, R.id.ck_item_fragment_collect_content_all, "field 'ck_item_fragment_collect_content_all'", CheckBox.class);
    view2131822224 = view;
    // DebouncingOnClickListener ignores a click that comes in before the previous one has finished
    // being posted, so a quick double tap reaches onClick only once.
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
    // Calling unbind a second time fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_fragment_collect_content_list = null;
    target.ll_fragment_collect_content_bottom = null;
    target.ck_item_fragment_collect_content_all = null;

    // Removing the listener stops the checkbox from keeping the fragment reachable after unbind.
    view2131822224.setOnClickListener(null);
    view2131822224 = null;

    this.target = null;
  }
}
