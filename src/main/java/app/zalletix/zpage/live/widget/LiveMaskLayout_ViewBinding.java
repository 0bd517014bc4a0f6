/*
 * Fills the nine view fields of a LiveMaskLayout by looking up each id in the given source view,
 * and clears them again on unbind. The constructor fails if any view is missing or has the wrong
 * type. unbind may be called only once: it nulls every field and its own target, so a second call
 * throws.
 */
package app.zalletix.zpage.live.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LiveMaskLayout_ViewBinding<T extends LiveMaskLayout> implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public LiveMaskLayout_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the source view or the view cannot be
    // cast, and names the field in its message.
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvLong = Utils.findRequiredViewAsType(source, R.id.tv_long, "field 'mTvLong'", TextView.class);
    target.mLlRefreshing = Utils.findRequiredViewAsType(source, R.id.ll_refreshing, "field 'mLlRefreshing'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views held by the layout.
    target.mTvNick = null;
    target.mTvContent = null;
    target.mIvHead = null;
    target.mTvLong = null;
    target.mLlRefreshing = null;
    target.mProgressBar = null;
    target.mFlBack = null;
    target.mIvClose = null;
    target.mIvBg = null;

    // Clearing the target last makes any later unbind call fail at the check above.
    this.target = null;
  }
}
