/*
 * Binds OrderActionView's views from a source view. Six text views get a click listener that
 * forwards to target.onClick; their views are kept in fields so unbind can remove the listeners.
 * Three more views are only assigned. Each lookup throws if the id is missing or the view is not a
 * TextView, naming the field. unbind nulls every target field and listener and then the target
 * itself, so a second unbind throws.
 */
package app.zalletix.view.controls;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for OrderActionView: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class OrderActionView_ViewBinding<T extends OrderActionView> implements Unbinder {
  /**
   * Set from construction until unbind, and it also serves as the marker that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's listener; the same holds for the view fields
   * below.
   */
  private View view_tv_order_action_pay;

  private View view_tv_order_action_reimburse;

  private View view_tv_order_action_examine;

  private View view_tv_order_action_evaluate;

  private View view_tv_come_again;

  private View view_tv_come_again2;

  @UiThread
  public OrderActionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported with
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.tv_order_action_pay, "field 'tv_order_action_pay' and method 'onClick'");
    target.tv_order_action_pay = Utils.castView(view, R.id.tv_order_action_pay, "field 'tv_order_action_pay'", TextView.class);
    view_tv_order_action_pay = view;
    // Butter Knife's debouncing listener ignores a click that comes before it re-enables itself,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same onClick, which must tell the views apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    // Bound without a click listener, so no view needs to be saved for it.
    target.tv__cancel_sale = Utils.findRequiredViewAsType(source, R.id.tv__cancel_sale, "field 'tv__cancel_sale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_action_reimburse, "field 'tv_order_action_reimburse' and method 'onClick'");
    target.tv_order_action_reimburse = Utils.castView(view, R.id.tv_order_action_reimburse, "field 'tv_order_action_reimburse'", TextView.class);
    view_tv_order_action_reimburse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_examine, "field 'tv_order_action_examine' and method 'onClick'");
    target.tv_order_action_examine = Utils.castView(view, R.id.tv_order_action_examine, "field 'tv_order_action_examine'", TextView.class);
    view_tv_order_action_examine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate' and method 'onClick'");
    target.tv_order_action_evaluate = Utils.castView(view, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate'", TextView.class);
    view_tv_order_action_evaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_again, "field 'tv_come_again' and method 'onClick'");
    target.tv_come_again = Utils.castView(view, R.id.tv_come_again, "field 'tv_come_again'", TextView.class);
    view_tv_come_again = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_again2, "field 'tv_come_again2' and method 'onClick'");
    target.tv_come_again2 = Utils.castView(view, R.id.tv_come_again2, "field 'tv_come_again2'", TextView.class);
    view_tv_come_again2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: tv_order_action_affirm is looked up under
    // R.id.tv_order_action_confirm.
    target.tv_order_action_affirm = Utils.findRequiredViewAsType(source, R.id.tv_order_action_confirm, "field 'tv_order_action_affirm'", TextView.class);
    // Also bound without click handling, and looked up under R.id.tv_notEnabled.
    target.tvNoEnabled = Utils.findRequiredViewAsType(source, R.id.tv_notEnabled, "field 'tvNoEnabled'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_action_pay = null;
    target.tv__cancel_sale = null;
    target.tv_order_action_reimburse = null;
    target.tv_order_action_examine = null;
    target.tv_order_action_evaluate = null;
    target.tv_come_again = null;
    target.tv_come_again2 = null;
    target.tv_order_action_affirm = null;
    target.tvNoEnabled = null;
    // Each saved view must still be set here, so its listener can be removed before the field is
    // nulled.
    view_tv_order_action_pay.setOnClickListener(null);
    view_tv_order_action_pay = null;
    view_tv_order_action_reimburse.setOnClickListener(null);
    view_tv_order_action_reimburse = null;
    view_tv_order_action_examine.setOnClickListener(null);
    view_tv_order_action_examine = null;
    view_tv_order_action_evaluate.setOnClickListener(null);
    view_tv_order_action_evaluate = null;
    view_tv_come_again.setOnClickListener(null);
    view_tv_come_again = null;
    view_tv_come_again2.setOnClickListener(null);
    view_tv_come_again2 = null;

    // Cleared last, so the check above catches any later call.
    this.target = null;
  }
}
