/*
 * Binds HomePopDialog's image and close icon and routes taps on both, debounced, to one
 * target.onClick(View) that must tell them apart by view id. unbind() clears the fields, detaches
 * both listeners and can run only once.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds HomePopDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class HomePopDialog_ViewBinding<T extends HomePopDialog> implements Unbinder {
  protected T target;

  private View dialogImgView;

  private View dialogCloseIvView;

  @UiThread
  public HomePopDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout id dialog_img binds to the field img, not to a field with the same name.
    view = Utils.findRequiredView(source, R.id.dialog_img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.dialog_img, "field 'img'", ImageView.class);
    dialogImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tapping the image and tapping the close icon both reach the same handler; debouncing stops a
    // quick double tap from running it twice.
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "field 'dialog_close_iv' and method 'onClick'");
    target.dialog_close_iv = Utils.castView(view, R.id.dialog_close_iv, "field 'dialog_close_iv'", ImageView.class);
    dialogCloseIvView = view;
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
    // Reached on a second unbind(), because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.dialog_close_iv = null;

    dialogImgView.setOnClickListener(null);
    dialogImgView = null;
    dialogCloseIvView.setOnClickListener(null);
    dialogCloseIvView = null;

    this.target = null;
  }
}
