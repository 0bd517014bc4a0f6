/*
 * Assigns fourteen views of InvoiceDetailActivity from the source and sends clicks on llMoney and
 * llOrder to its single onClick, which tells the two apart by view id. The two clickable rows are
 * not fields of the activity, so they are kept here for unbind to detach their listeners. unbind
 * nulls the activity fields, removes both listeners and clears target; calling it a second time
 * throws.
 */
package app.zalletix.zpage.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of InvoiceDetailActivity; unbind() undoes every attachment made here.
 */
public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listeners; the activity has no fields for these rows.
   */
  private View llMoneyView;
  private View llOrderView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tvApply, "field 'tvApply'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tvApplyTime, "field 'tvApplyTime'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", NestedScrollView.class);
    target.llApply = Utils.findRequiredViewAsType(source, R.id.llApply, "field 'llApply'", LinearLayout.class);
    // The description names the bound method and appears in the exception if llMoney is missing.
    view = Utils.findRequiredView(source, R.id.llMoney, "method 'onClick'");
    llMoneyView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, which lets the activity switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrder, "method 'onClick'");
    llOrderView = view;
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
    target.tvStatus = null;
    target.tvHint = null;
    target.tvMail = null;
    target.tvPhone = null;
    target.tvMoney = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvHead = null;
    target.tvApply = null;
    target.tvStartTime = null;
    target.tvApplyTime = null;
    target.root = null;
    target.llApply = null;

    // Detaching the listeners leaves the rows holding no reference to the activity.
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;

    this.target = null;
  }
}
