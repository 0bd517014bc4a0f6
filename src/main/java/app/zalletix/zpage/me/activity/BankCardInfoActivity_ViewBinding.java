/*
 * Fills a title, an add-card row and a card list in the activity, and routes clicks on the
 * add-card row and the change-card button to the activity's onClick. The row is both a field and
 * clickable. The button is only clickable, and after construction it is reachable only through
 * this class.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of BankCardInfoActivity declared by its annotations. */
public class BankCardInfoActivity_ViewBinding<T extends BankCardInfoActivity> implements Unbinder {
  protected T target;

  private View viewRl_add_bankcard;

  private View viewBtn_change_bankcard;

  @UiThread
  public BankCardInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Cast to RelativeLayout after the lookup; a view of any other class under rl_add_bankcard
    // throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.rl_add_bankcard, "field 'rl_add_bankcard' and method 'onClick'");
    target.rl_add_bankcard = Utils.castView(view, R.id.rl_add_bankcard, "field 'rl_add_bankcard'", RelativeLayout.class);
    viewRl_add_bankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_bankcard = Utils.findRequiredViewAsType(source, R.id.rc_bankcard, "field 'rc_bankcard'", RecyclerView.class);
    // No field receives the change-card button, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_change_bankcard, "method 'onClick'");
    viewBtn_change_bankcard = view;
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
    // A second unbind throws here instead of calling setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rl_add_bankcard = null;
    viewRl_add_bankcard.setOnClickListener(null);
    viewRl_add_bankcard = null;
    target.rc_bankcard = null;
    viewBtn_change_bankcard.setOnClickListener(null);
    viewBtn_change_bankcard = null;

    this.target = null;
  }
}
