/*
 * Fills RefundReasonPopWindow's ll_root, iv_close, btn_confirm and recycler_view fields from
 * source. It gives iv_close and btn_confirm debounced listeners that both call target.onClick. The
 * two clickable views are kept here so unbind can remove their listeners.
 */
package app.zalletix.view.customeview.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Generic in the target so a subclass of RefundReasonPopWindow can reuse the binding.
 */
public class RefundReasonPopWindow_ViewBinding<T extends RefundReasonPopWindow> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  private View ivCloseView;

  @UiThread
  public RefundReasonPopWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // One lookup serves both the typed field and the listener, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_confirm shares onClick with iv_close, so the target must tell them apart by view.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recycler view gets only a typed reference; its adapter and layout manager are left to
    // the target.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind works; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_root = null;
    target.iv_close = null;
    target.btn_confirm = null;
    target.recycler_view = null;

    // Each listener is detached, then the view reference is dropped.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
