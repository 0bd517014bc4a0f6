/*
 * Binds the pay-success screen's views into fields of its activity and sends back-button clicks to
 * the activity's onClick. Each lookup is a required one, so the constructor must run on an
 * inflated layout that contains every id. unbind then clears those references and detaches the
 * listener. unbind works once: it nulls target, so a second call throws.
 */
package app.zalletix.zpage.pay;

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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; without it the listener would keep a reference
   * to the activity after unbinding.
   */
  private View ibtBackView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'ivShare'", TextView.class);
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
    target.tv_shareorder = Utils.findRequiredViewAsType(source, R.id.tv_shareorder, "field 'tv_shareorder'", TextView.class);
    target.tv_share_pay = Utils.findRequiredViewAsType(source, R.id.tv_share_pay, "field 'tv_share_pay'", TextView.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a fast double tap on back reaches onClick once.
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
    // A repeated unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivShare = null;
    target.iv_move = null;
    target.tv_shareorder = null;
    target.tv_share_pay = null;
    target.constraint = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
