/*
 * Binds OrderRefundableActivity's list, title and select-all check box, and routes clicks on
 * tv_next to target.onClick. The clicked view is kept in view_tv_next because the target has no
 * field for it and unbind needs it to remove the listener.
 */
package app.zalletix.zpage.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for OrderRefundableActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class OrderRefundableActivity_ViewBinding<T extends OrderRefundableActivity> implements Unbinder {
  protected T target;

  private View view_tv_next;

  @UiThread
  public OrderRefundableActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rc_refundable = Utils.findRequiredViewAsType(source, R.id.rc_refundable, "field 'rc_refundable'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ck_all = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ck_all'", CheckBox.class);
    // This view is found only for its click handler, so the description names the method, not a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view_tv_next = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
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

    target.rc_refundable = null;
    target.tv_title = null;
    target.ck_all = null;
    // Clearing the listener breaks the view's link back to the target before the reference to the
    // view is dropped.
    view_tv_next.setOnClickListener(null);
    view_tv_next = null;

    this.target = null;
  }
}
