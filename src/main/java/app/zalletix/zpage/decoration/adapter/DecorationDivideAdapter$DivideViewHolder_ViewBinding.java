/*
 * Fills the divider holder's single container field from the inflated view and clears it in
 * unbind(). The lookup throws if the id is missing or not a ConstraintLayout. unbind() drops the
 * target, so a second call throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationDivideAdapter$DivideViewHolder_ViewBinding<T extends DecorationDivideAdapter.DivideViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationDivideAdapter$DivideViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.divideParent = Utils.findRequiredViewAsType(source, R.id.divideParent, "field 'divideParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divideParent = null;

    this.target = null;
  }
}
