/*
 * Binds GroupImgLayout's two view fields. The constructor looks up each id in source and casts it,
 * naming the field if the view is missing. unbind clears both fields and the target.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroupImgLayout_ViewBinding<T extends GroupImgLayout> implements Unbinder {
  protected T target;

  @UiThread
  public GroupImgLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTuan = Utils.findRequiredViewAsType(source, R.id.tv_tuan, "field 'mTvTuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mTvTuan = null;

    this.target = null;
  }
}
