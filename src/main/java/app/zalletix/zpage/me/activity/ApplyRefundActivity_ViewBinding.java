/*
 * Fills twelve activity fields and routes clicks on four views to the activity's onClick. The
 * fields are a more-items list, an order text, tvUp, tvUnfold, a title, the root, the refund name
 * and amount, a refund-details list and a constraint layout. tvUp and tvUnfold are both fields and
 * clickable, while the refund-reason row and submit button are held only here. Unbind clears the
 * fields, detaches all four listeners and marks the binding spent.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ApplyRefundActivity declared by its annotations. */
public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are stored here because unbind must still reach them to remove listeners,
   * whether or not the activity also has a field for them.
   */
  private View viewTvUp;

  private View viewTvUnfold;

  private View viewRl_refund_reason;

  private View viewBtn_after_sales;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Binding follows this order, not the layout's order. A missing id stops binding at that point
    // with IllegalStateException, leaving the later fields unset.
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    // tvUp and tvUnfold both forward to onClick, so the activity tells them apart only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.tvUp, "field 'tvUp' and method 'onClick'");
    target.tvUp = Utils.castView(view, R.id.tvUp, "field 'tvUp'", TextView.class);
    viewTvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnfold, "field 'tvUnfold' and method 'onClick'");
    target.tvUnfold = Utils.castView(view, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    viewTvUnfold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.root_sc = Utils.findRequiredViewAsType(source, R.id.root_sc, "field 'root_sc'", LinearLayout.class);
    target.tv_refund_name = Utils.findRequiredViewAsType(source, R.id.tv_refund_name, "field 'tv_refund_name'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    // The same two rows as in the after-sale binding, found without a cast because no field
    // receives them.
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "method 'onClick'");
    viewRl_refund_reason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_after_sales, "method 'onClick'");
    viewBtn_after_sales = view;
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

    target.moreList = null;
    target.tvOrder = null;
    target.tvUp = null;
    // Each listener is removed after its field is nulled. The order does not matter, because the
    // private copy still points at the view.
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
    target.tvUnfold = null;
    viewTvUnfold.setOnClickListener(null);
    viewTvUnfold = null;
    target.tv_title = null;
    target.root_sc = null;
    target.tv_refund_name = null;
    target.tv_refund_amount = null;
    target.rc_refund_details = null;
    target.moreLayout = null;
    viewRl_refund_reason.setOnClickListener(null);
    viewRl_refund_reason = null;
    viewBtn_after_sales.setOnClickListener(null);
    viewBtn_after_sales = null;

    // After this, any later unbind call throws IllegalStateException.
    this.target = null;
  }
}
