/*
 * Fills VipCardBindActivity's title text, card list and bind button from the layout under the
 * source view, and nulls them in unbind(). No listener is attached here, so this binding does not
 * route any clicks of the bind button.
 */
package app.zalletix.zpage.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of VipCardBindActivity; unbind() undoes every attachment made here.
 */
public class VipCardBindActivity_ViewBinding<T extends VipCardBindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipCardBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    // Required and typed like the others: the constructor throws if bt_card_bind is missing or is
    // not a Button.
    target.bt_card_bind = Utils.findRequiredViewAsType(source, R.id.bt_card_bind, "field 'bt_card_bind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws once unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rvCardList = null;
    target.bt_card_bind = null;

    this.target = null;
  }
}
