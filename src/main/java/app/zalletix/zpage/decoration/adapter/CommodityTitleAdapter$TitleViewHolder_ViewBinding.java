/*
 * Binds the three views that a TitleViewHolder needs, looking each one up by id in the item view.
 * unbind clears those fields and the stored target. A second unbind call throws
 * IllegalStateException.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodityTitleAdapter$TitleViewHolder_ViewBinding<T extends CommodityTitleAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CommodityTitleAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted name appears in that error.
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.titleImage, "field 'titleImage'", ImageView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.titleMore, "field 'titleMore'", TextView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.titleParent, "field 'titleParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleImage = null;
    target.titleMore = null;
    target.titleParent = null;

    this.target = null;
  }
}
