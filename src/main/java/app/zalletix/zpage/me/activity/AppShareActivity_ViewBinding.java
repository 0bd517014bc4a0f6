/*
 * Fills five activity fields (a title, two images, a container and an invite-count text) from the
 * inflated view, and clears them again on unbind. No listeners are registered.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of AppShareActivity declared by its annotations. */
public class AppShareActivity_ViewBinding<T extends AppShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The field iv_share is bound to the id iv_appshare, so searching the layout for the field
    // name finds nothing.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_appshare, "field 'iv_share'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    target.tv_total_invite = Utils.findRequiredViewAsType(source, R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is null only after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.img = null;
    target.iv_share = null;
    target.ll_container = null;
    target.tv_total_invite = null;

    this.target = null;
  }
}
