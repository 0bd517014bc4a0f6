/*
 * Binds recyclerViewBus from id buys and constraint from id constraint onto a ProPeopleBuyLayout.
 * Either lookup throws IllegalStateException when the id is missing or the view has the wrong
 * type. unbind nulls both fields and the target, so a second unbind throws.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProPeopleBuyLayout_ViewBinding<T extends ProPeopleBuyLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ProPeopleBuyLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewBus = Utils.findRequiredViewAsType(source, R.id.buys, "field 'recyclerViewBus'", RecyclerView.class);
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target that is already null means unbind ran before, so this call refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewBus = null;
    target.constraint = null;

    this.target = null;
  }
}
