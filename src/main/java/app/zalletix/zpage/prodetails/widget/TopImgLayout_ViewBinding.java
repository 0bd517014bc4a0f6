/*
 * ButterKnife binding class for TopImgLayout. It finds the image, placeholder icon and badge text
 * by id in the inflated layout, and clears them again in unbind().
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopImgLayout_ViewBinding<T extends TopImgLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TopImgLayout_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not a NiceImageView; the
    // same check applies to the next two lookups.
    target.nice_img = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'nice_img'", NiceImageView.class);
    target.iv_noselected = Utils.findRequiredViewAsType(source, R.id.iv_noselected, "field 'iv_noselected'", ImageView.class);
    target.tv_selected_index = Utils.findRequiredViewAsType(source, R.id.tv_selected_index, "field 'tv_selected_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nice_img = null;
    target.iv_noselected = null;
    target.tv_selected_index = null;

    this.target = null;
  }
}
