/*
 * Assigns LoadingAnimDialog's animation view from the source hierarchy and clears it in unbind();
 * no listeners are involved.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds LoadingAnimDialog's views by resource id.
 */
public class LoadingAnimDialog_ViewBinding<T extends LoadingAnimDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoadingAnimDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id loadAnim maps to the field animationView; the lookup throws unless the view is
    // a LottieAnimationView.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.loadAnim, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animationView = null;

    this.target = null;
  }
}
