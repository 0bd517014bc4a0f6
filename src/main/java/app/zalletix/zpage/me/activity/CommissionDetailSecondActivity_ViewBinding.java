/*
 * Fills a commission-details list and a title in the activity and clears both on unbind. No
 * listeners are attached.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of CommissionDetailSecondActivity declared by its annotations. */
public class CommissionDetailSecondActivity_ViewBinding<T extends CommissionDetailSecondActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommissionDetailSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The list is looked up before the title. If either id is absent, or its view has another
    // class, construction throws IllegalStateException.
    target.rc_commission_details = Utils.findRequiredViewAsType(source, R.id.rc_commission_details, "field 'rc_commission_details'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rc_commission_details = null;
    target.tv_title = null;

    this.target = null;
  }
}
