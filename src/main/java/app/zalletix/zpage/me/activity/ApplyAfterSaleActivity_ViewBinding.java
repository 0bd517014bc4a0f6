/*
 * Fills seven activity fields, among them a quantity editor, a remark box, a picture list and the
 * root layout. Clicks on the refund-reason row and the submit button go to the activity's onClick.
 * Neither clickable view is stored in the activity, so this class keeps them itself so unbind can
 * detach their listeners.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.view.controls.ChangeNumEditView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ApplyAfterSaleActivity declared by its annotations. */
public class ApplyAfterSaleActivity_ViewBinding<T extends ApplyAfterSaleActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the refund-reason row, since the activity has no field for it; unbind
   * needs it to remove the listener.
   */
  private View viewRl_refund_reason;

  private View viewBtn_after_sales;

  @UiThread
  public ApplyAfterSaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_refund_name = Utils.findRequiredViewAsType(source, R.id.tv_refund_name, "field 'tv_refund_name'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.et_change_num = Utils.findRequiredViewAsType(source, R.id.et_change_num, "field 'et_change_num'", ChangeNumEditView.class);
    target.et_mark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'et_mark'", EditText.class);
    target.rc_selector_pic = Utils.findRequiredViewAsType(source, R.id.rc_selector_pic, "field 'rc_selector_pic'", RecyclerView.class);
    target.root_sc = Utils.findRequiredViewAsType(source, R.id.root_sc, "field 'root_sc'", LinearLayout.class);
    // The description names only the method because no field receives this view. findRequiredView
    // still throws IllegalStateException if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "method 'onClick'");
    viewRl_refund_reason = view;
    // Both listeners forward to the same onClick with the tapped view. The debouncing base class
    // drops a tap that arrives before the reset posted by the previous tap has run.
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

    target.tv_title = null;
    target.tv_refund_name = null;
    target.tv_refund_amount = null;
    target.et_change_num = null;
    target.et_mark = null;
    target.rc_selector_pic = null;
    target.root_sc = null;
    // Detaching the listeners releases the captured target, which the views would otherwise keep
    // alive.
    viewRl_refund_reason.setOnClickListener(null);
    viewRl_refund_reason = null;
    viewBtn_after_sales.setOnClickListener(null);
    viewBtn_after_sales = null;

    this.target = null;
  }
}
