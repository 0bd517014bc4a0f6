/*
 * Binds the welcome screen's ViewPager with id banner_welcome_title into the target's banner_title
 * field, and clears it on unbind. A second unbind throws IllegalStateException.
 */
package app.zalletix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or is not a ViewPager.
    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_welcome_title, "field 'banner_title'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_title = null;

    this.target = null;
  }
}
