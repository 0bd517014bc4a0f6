/*
 * Wires a RealNamePop's fields to views under one source view, and routes clicks on disBt and
 * bottomLayout to the target's shared onClick. The constructor does all lookups on the UI thread
 * and fails at once if any id is missing or has the wrong type. unbind nulls the four target
 * fields, removes both listeners and clears the target; after that, further calls throw.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds RealNamePop's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class RealNamePop_ViewBinding<T extends RealNamePop> implements Unbinder {
  protected T target;

  /**
   * Held separately from target.disBt so the listener can still be removed after the target's
   * field is nulled.
   */
  private View disBtView;

  /**
   * Same role as disBtView, but for the clickable RelativeLayout.
   */
  private View bottomLayoutView;

  @UiThread
  public RealNamePop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dialogParent = Utils.findRequiredViewAsType(source, R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    // Clicks pass through the debouncing listener before reaching onClick, so rapid repeat taps on
    // disBt are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout' and method 'onClick'");
    // castView throws unless the bottomLayout view really is a RelativeLayout; the whole layout
    // area acts as the click target.
    target.bottomLayout = Utils.castView(view, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    bottomLayoutView = view;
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
    // Guards against a second unbind, which would otherwise fail on the already nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialogParent = null;
    target.disBt = null;
    target.recyclerView = null;
    target.bottomLayout = null;

    disBtView.setOnClickListener(null);
    disBtView = null;
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;

    this.target = null;
  }
}
