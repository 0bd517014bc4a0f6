/*
 * Binds NewUserDialog's close image, list and go button, and forwards debounced taps on iv_close
 * and btn_go to target.onClick(View), which tells them apart by id. unbind() reverses each
 * assignment and listener and can be called only once.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NewUserDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class NewUserDialog_ViewBinding<T extends NewUserDialog> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View btnGoView;

  @UiThread
  public NewUserDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found once as a View for the listener, then cast for the field; castView throws if iv_close
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list takes no clicks here, so it only needs a typed lookup.
    target.newUser_RecycleView = Utils.findRequiredViewAsType(source, R.id.newUser_RecycleView, "field 'newUser_RecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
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
    // Fails on a second call, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.newUser_RecycleView = null;
    target.btn_go = null;

    // Listeners are cleared so the captured target can no longer be reached from these views.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;

    this.target = null;
  }
}
