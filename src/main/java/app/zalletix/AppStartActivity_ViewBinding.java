/*
 * Butter Knife binding for AppStartActivity. The constructor looks up the advertImage and timer
 * views, stores them in the target's fields and routes clicks on both to target.onClick through
 * debouncing listeners. unbind undoes all of it.
 */
package app.zalletix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppStartActivity_ViewBinding<T extends AppStartActivity> implements Unbinder {
  protected T target;

  private View viewAdvertImage;
  private View viewTimer;

  @UiThread
  public AppStartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.advertImage, "field 'advertImage' and method 'onClick'");
    target.advertImage = Utils.castView(view, R.id.advertImage, "field 'advertImage'", ImageView.class);
    // The raw view is kept so unbind can detach its listener after the target's field is cleared.
    viewAdvertImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    viewTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.advertImage = null;
    target.timer = null;

    viewAdvertImage.setOnClickListener(null);
    viewAdvertImage = null;
    viewTimer.setOnClickListener(null);
    viewTimer = null;

    this.target = null;
  }
}
