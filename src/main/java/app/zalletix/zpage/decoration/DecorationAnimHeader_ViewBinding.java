/*
 * Binds the header's animation image view into its target when constructed and clears it on
 * unbind. Binding needs the layout to contain the animImage id. Unbind may run only once, since it
 * leaves the target null and a second call throws.
 */
package app.zalletix.zpage.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds DecorationAnimHeader's views by resource id.
 */
public class DecorationAnimHeader_ViewBinding<T extends DecorationAnimHeader> implements Unbinder {
  protected T target;

  @UiThread
  public DecorationAnimHeader_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails right away if the inflated layout has no animImage view, so the layout and
    // this binding must change together.
    target.animImage = Utils.findRequiredViewAsType(source, R.id.animImage, "field 'animImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animImage = null;

    this.target = null;
  }
}
