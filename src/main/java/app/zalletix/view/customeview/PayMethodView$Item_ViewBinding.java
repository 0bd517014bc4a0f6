/*
 * Wires a PayMethodView.Item to its layout: the constructor fills the item's text and checkbox
 * fields by id and routes clicks on the itemLayout view to the item's OnClick, and unbind undoes
 * both. It is the binding that ButterKnife.bind(this, view) in Item uses, so it runs once per
 * item.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayMethodView$Item_ViewBinding<T extends PayMethodView.Item> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View view2131822868;

  @UiThread
  public PayMethodView$Item_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.payTextView = Utils.findRequiredViewAsType(source, R.id.payTextView, "field 'payTextView'", TextView.class);
    target.payCheckView = Utils.findRequiredViewAsType(source, R.id.payCheckView, "field 'payCheckView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.itemLayout, "method 'OnClick'");
    view2131822868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payTextView = null;
    target.payCheckView = null;

    view2131822868.setOnClickListener(null);
    view2131822868 = null;

    this.target = null;
  }
}
