/*
 * Binds the seven views of the sign-in header to the fields of an IntegralSignViewHolder and
 * clears them again. The constructor looks each view up by id below source and casts it.
 * Utils.findRequiredViewAsType throws, naming the field, when a view is missing or has another
 * type, so the layout must hold every one of these ids. unbind nulls each field and the target,
 * after which a second call throws.
 */
package app.zalletix.zpage.integral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralSignAdapter$IntegralSignViewHolder_ViewBinding<T extends IntegralSignAdapter.IntegralSignViewHolder> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public IntegralSignAdapter$IntegralSignViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.integralValue = Utils.findRequiredViewAsType(source, R.id.integralValue, "field 'integralValue'", TextView.class);
    target.integralIcon = Utils.findRequiredViewAsType(source, R.id.integralIcon, "field 'integralIcon'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    // The inner horizontal list of daily sign-in entries is looked up like any other view;
    // IntegralSignAdapter sets its adapter and layout manager while binding.
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.signRecyclerView, "field 'signRecyclerView'", RecyclerView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.signLayout, "field 'signLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.integralValue = null;
    target.integralIcon = null;
    target.detail = null;
    target.record = null;
    target.sign = null;
    target.signRecyclerView = null;
    target.signLayout = null;

    this.target = null;
  }
}
