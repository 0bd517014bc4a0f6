/*
 * Connects a SignItemViewHolder to its row layout. The constructor finds the icon, the two line
 * views and the time label in the row view and writes them into the holder's fields; unbind clears
 * those fields again.
 */
package app.zalletix.zpage.integral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignItemAdapter$SignItemViewHolder_ViewBinding<T extends SignItemAdapter.SignItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SignItemAdapter$SignItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the row layout, so a
    // layout without any of these four ids cannot be bound.
    target.signIcon = Utils.findRequiredViewAsType(source, R.id.signIcon, "field 'signIcon'", ImageView.class);
    target.signLineLeft = Utils.findRequiredView(source, R.id.signLineLeft, "field 'signLineLeft'");
    target.signLineRight = Utils.findRequiredView(source, R.id.signLineRight, "field 'signLineRight'");
    target.signTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'signTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signIcon = null;
    target.signLineLeft = null;
    target.signLineRight = null;
    target.signTime = null;

    this.target = null;
  }
}
