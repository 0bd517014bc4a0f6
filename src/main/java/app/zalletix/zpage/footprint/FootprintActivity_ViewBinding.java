/*
 * Connects FootprintActivity's fields to the views of its layout and sends taps on the add text
 * and the select-all check box to the activity's single onClick, which must tell them apart by the
 * view it receives. The constructor looks up each view by id in source and writes it straight into
 * the activity, so it must run after that layout is in place, and a missing or mistyped id throws
 * there. unbind() reverses all of it once and throws on a second call.
 */
package app.zalletix.zpage.footprint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of FootprintActivity declared by its annotations. */
public class FootprintActivity_ViewBinding<T extends FootprintActivity> implements Unbinder {
  /**
   * Cleared to null by unbind(), and that null is what marks the binding as already undone.
   */
  protected T target;

  /**
   * Raw handles kept for both clickable views so unbind() can remove their listeners; each
   * listener captured target, so leaving one attached would keep the activity reachable from its
   * view.
   */
  private View viewTv_add;

  private View viewCk_item_footprint_activity_shop_all;

  @UiThread
  public FootprintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTv_add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFootList = Utils.findRequiredViewAsType(source, R.id.rv_footprint_activity_list, "field 'rvFootList'", RecyclerView.class);
    target.ll_footprint_activity_shop_bottom = Utils.findRequiredViewAsType(source, R.id.ll_footprint_activity_shop_bottom, "field 'll_footprint_activity_shop_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ck_item_footprint_activity_shop_all, "field 'ck_item_footprint_activity_shop_all' and method 'onClick'");
    target.ck_item_footprint_activity_shop_all = Utils.castView(view, R.id.ck_item_footprint_activity_shop_all, "field 'ck_item_footprint_activity_shop_all'", CheckBox.class);
    viewCk_item_footprint_activity_shop_all = view;
    // A CheckBox toggles itself before its click listener runs, so onClick reads the new checked
    // state.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tv_add = null;
    viewTv_add.setOnClickListener(null);
    viewTv_add = null;
    target.rvFootList = null;
    target.ll_footprint_activity_shop_bottom = null;
    target.ck_item_footprint_activity_shop_all = null;
    viewCk_item_footprint_activity_shop_all.setOnClickListener(null);
    viewCk_item_footprint_activity_shop_all = null;

    this.target = null;
  }
}
