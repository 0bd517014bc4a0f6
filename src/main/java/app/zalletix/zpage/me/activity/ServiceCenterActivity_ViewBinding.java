/*
 * Assigns the service-center screen's empty-state image and text and its title from the source
 * view to the target, with no listeners; unbind nulls the three fields and the target, and throws
 * if run twice.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Binds the views and listeners of ServiceCenterActivity declared by its annotations. */
public class ServiceCenterActivity_ViewBinding<T extends ServiceCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing iv_empty, tv_empty or tv_title id makes the constructor throw
    // IllegalStateException naming the field.
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_empty = null;
    target.tv_empty = null;
    target.tv_title = null;

    this.target = null;
  }
}
