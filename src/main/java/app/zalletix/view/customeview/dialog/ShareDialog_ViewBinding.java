/*
 * Fills ShareDialog's ivClose, img and share fields from source. ivClose and share both route
 * clicks to target.onClick, which must tell them apart by view. Each clickable view is kept here
 * so unbind can detach its listener.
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

/** Binds the views and listeners of ShareDialog declared by its annotations. */
public class ShareDialog_ViewBinding<T extends ShareDialog> implements Unbinder {
  protected T target;

  private View viewIv_close;

  private View viewShare;

  @UiThread
  public ShareDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so that the same instance gets both the ivClose
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIv_close = view;
    // Debouncing drops a quick second tap, so a close or share is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img has no listener, so it needs only a typed lookup.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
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
    // Only the first unbind works; a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivClose = null;
    // Clearing the listener stops a late click from reaching a target whose fields are already
    // null.
    viewIv_close.setOnClickListener(null);
    viewIv_close = null;
    target.img = null;
    target.share = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
