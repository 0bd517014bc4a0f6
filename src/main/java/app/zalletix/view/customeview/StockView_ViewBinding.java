/*
 * Wires StockView's saleCount, stock and line fields to views found by id in source, and sets them
 * back to null on unbind.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of StockView declared by its annotations. */
public class StockView_ViewBinding<T extends StockView> implements Unbinder {
  protected T target;

  @UiThread
  public StockView_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view is of the wrong type, so the layout
    // must contain all three.
    target.saleCount = Utils.findRequiredViewAsType(source, R.id.saleCount, "field 'saleCount'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.saleCount = null;
    target.stock = null;
    target.line = null;

    this.target = null;
  }
}
