/*
 * Stores the title TextView in the activity's tvTitle field and sends taps on the back button to
 * the activity's onClick; the button view is held only here, so unbind can remove its listener.
 */
package app.zalletix.zpage.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of BalanceDescriptionActivity; unbind() undoes every attachment made here.
 */
public class BalanceDescriptionActivity_ViewBinding<T extends BalanceDescriptionActivity> implements Unbinder {
  protected T target;

  private View ibtBackView;

  @UiThread
  public BalanceDescriptionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails at bind time if ibt_back is absent, so a layout used by this activity must contain a
    // back button.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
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

    target.tvTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference itself is cleared.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
