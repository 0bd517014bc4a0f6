/*
 * Looks up the second-level decoration page's title, share button, root layout, cart badge and
 * shop title bar by id and assigns them to the activity's fields. unbind nulls them all. It may
 * run only once, and a second call throws because the target is already cleared.
 */
package app.zalletix.zpage.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds DecorationSecondActivity's views by resource id.
 */
public class DecorationSecondActivity_ViewBinding<T extends DecorationSecondActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationSecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The root layout bound here is the anchor the share panel is shown against at the bottom of
    // the screen.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivShare = null;
    target.parent = null;
    target.shopping_cart_num = null;
    target.shopTitle = null;

    this.target = null;
  }
}
