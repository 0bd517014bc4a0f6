/*
 * Looks up the activity's title text and new-user shop image in the given root view and stores
 * them in the target's fields. The lookup fails when either view is missing or has another type.
 * unbind clears both fields and the stored target.
 */
package app.zalletix.zpage.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpecialCommodityActivity_ViewBinding<T extends SpecialCommodityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialCommodityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNewUserShop = Utils.findRequiredViewAsType(source, R.id.iv_new_user_shop, "field 'ivNewUserShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivNewUserShop = null;

    this.target = null;
  }
}
