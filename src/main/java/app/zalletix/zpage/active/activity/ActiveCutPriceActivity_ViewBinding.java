/*
 * Puts the cut-price screen's RecyclerView into the activity's rc_cutprice field when constructed,
 * and clears that field in unbind, which may run only once.
 */
package app.zalletix.zpage.active.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveCutPriceActivity_ViewBinding<T extends ActiveCutPriceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveCutPriceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if rc_cutprice is missing from the layout or is not a RecyclerView.
    target.rc_cutprice = Utils.findRequiredViewAsType(source, R.id.rc_cutprice, "field 'rc_cutprice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target was nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rc_cutprice = null;

    this.target = null;
  }
}
