/*
 * Connects EatWhatPicOrVideoActivity to its layout. The constructor finds the back button, the
 * index text and the picture ViewPager in the source view and writes them into the target's
 * fields. Taps on the back button go through a debouncing listener to target.onClick. unbind
 * clears those fields and the listener, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.prodetails.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EatWhatPicOrVideoActivity_ViewBinding<T extends EatWhatPicOrVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View backView;

  @UiThread
  public EatWhatPicOrVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.index = Utils.findRequiredViewAsType(source, R.id.indexText, "field 'index'", TextView.class);
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.picViewPager, "field 'picViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.index = null;
    target.picViewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
