/*
 * Wires the seven view fields of a store row holder to views found by id in the row's root view,
 * and nulls them again on unbind; the constructor must run first, and unbind may run only once.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreAdapter$StoreViewHolder_ViewBinding<T extends StoreAdapter.StoreViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StoreAdapter$StoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, so every row layout this holder is bound to must contain all seven ids.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.way = Utils.findRequiredViewAsType(source, R.id.way, "field 'way'", TextView.class);
    target.storeCheck = Utils.findRequiredViewAsType(source, R.id.storeCheck, "field 'storeCheck'", CheckBox.class);
    target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress, "field 'storeAddress'", TextView.class);
    target.storeDistance = Utils.findRequiredViewAsType(source, R.id.storeDistance, "field 'storeDistance'", TextView.class);
    target.storeTip = Utils.findRequiredViewAsType(source, R.id.storeTip, "field 'storeTip'", TextView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already nulled and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.way = null;
    target.storeCheck = null;
    target.storeAddress = null;
    target.storeDistance = null;
    target.storeTip = null;
    target.item = null;

    this.target = null;
  }
}
