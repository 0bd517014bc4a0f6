/*
 * Binds the five views of ErrorAdapter.ErrorViewHolder in ButterKnife style: the constructor finds
 * each view by id in the item view and stores it on the holder, and unbind() clears those fields
 * again.
 */
package app.zalletix.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorAdapter$ErrorViewHolder_ViewBinding<T extends ErrorAdapter.ErrorViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ErrorAdapter$ErrorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all five views.
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'errorImage'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loadingTip, "field 'loadingTip'", TextView.class);
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'reLoad'", LinearLayout.class);
    target.errorContent = Utils.findRequiredViewAsType(source, R.id.errorContent, "field 'errorContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorImage = null;
    target.loading = null;
    target.loadingTip = null;
    target.reLoad = null;
    target.errorContent = null;

    this.target = null;
  }
}
