/*
 * Fills ShareGiveDialog's fields from source. Three views, iv_close, cancel and share, send their
 * clicks to one target.onClick, which must tell them apart by view. ivImg is display-only. The
 * clickable views are remembered here so unbind can remove each listener, and a second unbind
 * throws.
 */
package app.zalletix.view.customeview.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ShareGiveDialog declared by its annotations. */
public class ShareGiveDialog_ViewBinding<T extends ShareGiveDialog> implements Unbinder {
  protected T target;

  private View viewIv_close;

  private View viewCancel;

  private View viewShare;

  @UiThread
  public ShareGiveDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View and then cast, so the same instance serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIv_close = view;
    // A debounced listener ignores a repeated tap before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    // cancel and iv_close are separate views that both close through onClick.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every required lookup throws if its id is absent, so the layout must define all four ids.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    viewShare = view;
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
    // A null target means unbind already ran, and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    // Listeners are removed before the references are dropped, so later clicks do not reach a
    // target that has been cleared.
    viewIv_close.setOnClickListener(null);
    viewIv_close = null;
    target.ivImg = null;
    target.cancel = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    target.share = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
