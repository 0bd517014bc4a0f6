/*
 * Connects InvoiceSubmitDialog's annotated fields and click method to a view tree. The constructor
 * looks up each required view by id and casts the four text views into the target's fields. It
 * then attaches debouncing click listeners to cancel and confirm, which forward to target.onClick.
 * unbind reverses all of this, and can run only once.
 */
package app.zalletix.view.customeview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceSubmitDialog_ViewBinding<T extends InvoiceSubmitDialog> implements Unbinder {
  protected T target;

  /**
   * The cancel and confirm views are kept so unbind can detach their listeners later.
   */
  private View view2131821827;

  private View view2131821828;

  @UiThread
  public InvoiceSubmitDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field or method if the id is missing from
    // source, so the layout must contain all six ids.
    target.tvHeadContent = Utils.findRequiredViewAsType(source, R.id.tvHeadContent, "field 'tvHeadContent'", TextView.class);
    target.tvDiscernContent = Utils.findRequiredViewAsType(source, R.id.tvDiscernContent, "field 'tvDiscernContent'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tvPhoneContent, "field 'tvPhoneContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view2131821827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view2131821828 = view;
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
    // A second unbind throws here, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadContent = null;
    target.tvDiscernContent = null;
    target.tvMail = null;
    target.tvPhoneContent = null;

    view2131821827.setOnClickListener(null);
    view2131821827 = null;
    view2131821828.setOnClickListener(null);
    view2131821828 = null;

    this.target = null;
  }
}
