/*
 * Binds the six footer views of a CartSettleViewHolder by resource id when it is constructed, and
 * unbind clears them again. The constructor needs an inflated item layout before any holder field
 * is used. Because unbind drops its reference to the holder, it can run only once.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartSettleAdapter$CartSettleViewHolder_ViewBinding<T extends CartSettleAdapter.CartSettleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartSettleAdapter$CartSettleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its target field, so a missing or wrongly typed view fails here with that
    // name instead of as a null later in onBindViewHolder.
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.selectAll, "field 'selectAll'", CheckBox.class);
    target.tv_couDan = Utils.findRequiredViewAsType(source, R.id.tv_couDan, "field 'tv_couDan'", TextView.class);
    target.tv_toCouDan = Utils.findRequiredViewAsType(source, R.id.tv_toCouDan, "field 'tv_toCouDan'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.tv_settle = Utils.findRequiredViewAsType(source, R.id.tv_settle, "field 'tv_settle'", TextView.class);
    target.coudanLayout = Utils.findRequiredViewAsType(source, R.id.coudanLayout, "field 'coudanLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectAll = null;
    target.tv_couDan = null;
    target.tv_toCouDan = null;
    target.totalMoney = null;
    target.tv_settle = null;
    target.coudanLayout = null;

    this.target = null;
  }
}
