/*
 * Fills LiveActivity's pager, mask layer, close icon and video view from the layout under the
 * source view, and nulls them again in unbind(). Each lookup is required and typed, so a layout
 * lacking one of these ids, or holding a different view class there, fails at construction.
 */
package app.zalletix.zpage.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import app.zalletix.R;
import app.zalletix.zpage.live.widget.LiveMaskLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.maskLayout = Utils.findRequiredViewAsType(source, R.id.live_mask, "field 'maskLayout'", LiveMaskLayout.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // The layout must declare the Tencent player's TXCloudVideoView at video_view, or the typed
    // lookup throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.maskLayout = null;
    target.mIvClose = null;
    target.mVideoView = null;

    this.target = null;
  }
}
