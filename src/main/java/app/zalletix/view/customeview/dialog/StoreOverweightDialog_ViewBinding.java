/*
 * Fills StoreOverweightDialog's fields from source, in the same order as the other dialog
 * bindings. tvGo and tvPick are both TextViews, and both send clicks to target.onClick, which
 * tells them apart by view. The two views are kept here so unbind can detach their listeners.
 */
package app.zalletix.view.customeview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of StoreOverweightDialog declared by its annotations. */
public class StoreOverweightDialog_ViewBinding<T extends StoreOverweightDialog> implements Unbinder {
  protected T target;

  private View viewTvGo;

  private View viewTvPick;

  @UiThread
  public StoreOverweightDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tvContent and view are display-only and are fetched with one typed lookup each.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    // The message names both the field and onClick, so an error shows which binding lacked the
    // view.
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    // The debounced listener drops a quick second tap, so onClick runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPick, "field 'tvPick' and method 'onClick'");
    target.tvPick = Utils.castView(view, R.id.tvPick, "field 'tvPick'", TextView.class);
    viewTvPick = view;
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
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.view = null;
    target.tvGo = null;
    // The listener is cleared before the field reference is dropped.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    target.tvPick = null;
    viewTvPick.setOnClickListener(null);
    viewTvPick = null;

    this.target = null;
  }
}
