/*
 * Binds the failure list footer's two views from the inflated footer layout and clears them again.
 * The constructor fills the fields, and unbind empties them. Unbind may run only once per binding.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FailureShopAdapter$FooterViewHolder_ViewBinding<T extends FailureShopAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FailureShopAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so the layout and this field must stay in step.
    target.failureMore = Utils.findRequiredViewAsType(source, R.id.failureMore, "field 'failureMore'", ConstraintLayout.class);
    target.failureMoreContent = Utils.findRequiredViewAsType(source, R.id.failureMoreContent, "field 'failureMoreContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.failureMore = null;
    target.failureMoreContent = null;

    this.target = null;
  }
}
