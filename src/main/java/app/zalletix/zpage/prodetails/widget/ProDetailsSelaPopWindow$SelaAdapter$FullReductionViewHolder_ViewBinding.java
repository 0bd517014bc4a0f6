/*
 * Attaches the five views of a discount or full-reduction row holder in the promotion popup, and
 * clears them on unbind. Field names differ from the IDs: tag comes from tv_active_name, name from
 * tv_name and description from tv_description. Renaming a layout ID means changing the lookup
 * here, not the field.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailsSelaPopWindow$SelaAdapter$FullReductionViewHolder_ViewBinding<T extends ProDetailsSelaPopWindow.SelaAdapter.FullReductionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProDetailsSelaPopWindow$SelaAdapter$FullReductionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tag'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'description'", TextView.class);
    // The only view here that is not a TextView. The adapter puts the row's click handler on it.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tag = null;
    target.name = null;
    target.coupon = null;
    target.description = null;
    target.rl_item = null;

    this.target = null;
  }
}
