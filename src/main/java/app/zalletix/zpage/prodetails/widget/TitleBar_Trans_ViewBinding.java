/*
 * Binds the status-bar view and the back and share icons, by id, onto a TitleBar_Trans. A lookup
 * throws IllegalStateException if its id is missing or the view is not the named class. unbind
 * nulls the three fields and then the target, so the binding can be released only once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleBar_Trans_ViewBinding<T extends TitleBar_Trans> implements Unbinder {
  protected T target;

  @UiThread
  public TitleBar_Trans_ViewBinding(T target, View source) {
    this.target = target;

    target.trans_statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'trans_statusBar'", StatusBarView.class);
    target.trans_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'trans_iv_back'", ImageView.class);
    target.transShare = Utils.findRequiredViewAsType(source, R.id.trans_share, "field 'transShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trans_statusBar = null;
    target.trans_iv_back = null;
    target.transShare = null;

    this.target = null;
  }
}
