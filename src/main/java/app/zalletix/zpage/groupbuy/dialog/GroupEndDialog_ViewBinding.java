/*
 * Connects GroupEndDialog's mClose and mBtnGo fields to the iv_close and btn_go views under a root
 * view, using ButterKnife's findRequiredViewAsType to check each one. unbind nulls both fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroupEndDialog_ViewBinding<T extends GroupEndDialog> implements Unbinder {
  protected T target;

  @UiThread
  public GroupEndDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mClose = null;
    target.mBtnGo = null;

    this.target = null;
  }
}
