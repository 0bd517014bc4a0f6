/*
 * Binds MoreProductActivity's views and its back-button click. The constructor looks up each
 * required view in source by id, stores it on the target's field, then wires ibt_back through a
 * debouncing listener to target.onClick. unbind reverses this by nulling each field and removing
 * the listener, and it may run only once per binding.
 */
package app.zalletix.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreProductActivity_ViewBinding<T extends MoreProductActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View ibtBackView;

  @UiThread
  public MoreProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or its view has another type; the quoted
    // text names the field in that error.
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so one quick double
    // tap reaches onClick once.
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
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopTitle = null;
    target.tv_title = null;
    target.shopping_cart_num = null;
    target.iv_empty = null;
    target.tv_empty = null;
    target.tv_empty_click = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    // Clearing target last makes any later unbind call hit the check above.
    this.target = null;
  }
}
