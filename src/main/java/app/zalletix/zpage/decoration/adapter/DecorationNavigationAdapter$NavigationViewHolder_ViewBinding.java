/*
 * Fills the three view fields of a DecorationNavigationAdapter holder from its item view and later
 * empties them. The constructor looks each one up by id as a required view of the named type.
 * unbind nulls those fields and the stored target, so each binding can be unbound only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationNavigationAdapter$NavigationViewHolder_ViewBinding<T extends DecorationNavigationAdapter.NavigationViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationNavigationAdapter$NavigationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationImage = Utils.findRequiredViewAsType(source, R.id.navigationImage, "field 'navigationImage'", ImageView.class);
    target.navigationName = Utils.findRequiredViewAsType(source, R.id.navigationName, "field 'navigationName'", TextView.class);
    target.navigationParent = Utils.findRequiredViewAsType(source, R.id.navigationParent, "field 'navigationParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationImage = null;
    target.navigationName = null;
    target.navigationParent = null;

    this.target = null;
  }
}
