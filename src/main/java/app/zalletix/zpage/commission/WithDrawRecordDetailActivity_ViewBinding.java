/*
 * Fills six fields of the withdraw record detail activity from the source view: tvTime, tvTime2,
 * tvContent2, the ImageView ivIconBottom, the plain View line2 and tv_title. unbind nulls all six.
 */
package app.zalletix.zpage.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of WithDrawRecordDetailActivity; unbind() undoes every attachment made here.
 */
public class WithDrawRecordDetailActivity_ViewBinding<T extends WithDrawRecordDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Intended for the UI thread. line2 is requested as View, so any widget satisfies it; the others
   * must be a TextView or an ImageView, or a subclass of one, or findRequiredViewAsType throws.
   */
  @UiThread
  public WithDrawRecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivIconBottom = Utils.findRequiredViewAsType(source, R.id.iv_icon_bottom, "field 'ivIconBottom'", ImageView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.ivIconBottom = null;
    target.tvTime2 = null;
    target.tvContent2 = null;
    target.line2 = null;
    target.tv_title = null;

    this.target = null;
  }
}
