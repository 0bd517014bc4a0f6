/*
 * Binds the six views of a commodity row to the matching fields of an IntegralCommodityViewHolder
 * and later clears them. The constructor looks each view up by id under the given source view and
 * casts it to the field's type. Utils.findRequiredViewAsType throws when a view is missing or of
 * another type, naming the field in the message. unbind is meant to run once after the
 * constructor: it nulls every field it set, then drops the target.
 */
package app.zalletix.zpage.integral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding<T extends IntegralCommodityAdapter.IntegralCommodityViewHolder> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.intergralCommodityImage = Utils.findRequiredViewAsType(source, R.id.intergralCommodityImage, "field 'intergralCommodityImage'", ImageView.class);
    target.intergralCommodityName = Utils.findRequiredViewAsType(source, R.id.intergralCommodityName, "field 'intergralCommodityName'", TextView.class);
    target.intergralValue = Utils.findRequiredViewAsType(source, R.id.intergralValue, "field 'intergralValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.integralItem = Utils.findRequiredViewAsType(source, R.id.integralItem, "field 'integralItem'", ConstraintLayout.class);
    target.sellOutLayout = Utils.findRequiredViewAsType(source, R.id.sellOutLayout, "field 'sellOutLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.intergralCommodityImage = null;
    target.intergralCommodityName = null;
    target.intergralValue = null;
    target.tvTime = null;
    target.integralItem = null;
    target.sellOutLayout = null;

    this.target = null;
  }
}
