/*
 * Binds ExaminePublishActivity's view fields to the views with matching ids inside source. Clicks
 * on the close icon are routed to the activity's OnClick through a ButterKnife
 * DebouncingOnClickListener. unbind reverses this by clearing each field and the click listener,
 * and a second call throws because target is already null.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.view.HackyViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExaminePublishActivity_ViewBinding<T extends ExaminePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the close icon so that unbind can detach its click listener.
   */
  private View view2131821288;

  @UiThread
  public ExaminePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws when the id is missing from source; the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_activity_examine_publish_viewpager, "field 'mViewPager'", HackyViewPager.class);
    target.tv_activity_examine_publish_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_title, "field 'tv_activity_examine_publish_title'", TextView.class);
    target.tv_activity_examine_publish_context = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_context, "field 'tv_activity_examine_publish_context'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_activity_examine_publish_reply, "field 'tvReply'", TextView.class);
    target.rt_activity_examine_publish_shop = Utils.findRequiredViewAsType(source, R.id.rt_activity_examine_publish_shop, "field 'rt_activity_examine_publish_shop'", RatingBar.class);
    // The close icon is bound only for clicks, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_activity_examine_publish_close, "method 'OnClick'");
    view2131821288 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.tv_activity_examine_publish_title = null;
    target.tv_activity_examine_publish_context = null;
    target.tvReply = null;
    target.rt_activity_examine_publish_shop = null;

    // Removing the listener drops the anonymous class's reference to target.
    view2131821288.setOnClickListener(null);
    view2131821288 = null;

    this.target = null;
  }
}
