/*
 * Butter Knife-style view binding for SeeEvaluationActivity. The constructor looks up each view in
 * `source` by id, checks it is of the expected class, and stores it in the matching field of the
 * target activity, so those fields must not be private. `findRequiredViewAsType` throws if an id
 * is missing or has the wrong type, and the quoted "field '…'" text names the field in that error.
 * `unbind()` nulls every field it set and then drops the target. A second call throws, because
 * `target` is already null by then.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SeeEvaluationActivity_ViewBinding<T extends SeeEvaluationActivity> implements Unbinder {
  /**
   * Held only between construction and `unbind()`; its nullness is how `unbind()` tells whether
   * the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public SeeEvaluationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id and the field name often differ (ibt_back binds ivBack), so renaming a layout id
    // means changing it here too.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This RatingBar is app.zalletix.view.controls.RatingBar, not the platform widget, so the
    // layout must declare that class at these three ids.
    target.rt_activity_publish_logistics = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_logistics, "field 'rt_activity_publish_logistics'", RatingBar.class);
    target.tv_activity_publish_logistics_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_logistics_hint, "field 'tv_activity_publish_logistics_hint'", TextView.class);
    // tvOne, tvTwo and tvThree each sit after one rating bar and its hint text, giving three
    // rating/hint/label groups of the same shape.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rt_activity_publish_deliver = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_deliver, "field 'rt_activity_publish_deliver'", RatingBar.class);
    target.tv_activity_publish_deliver_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_deliver_hint, "field 'tv_activity_publish_deliver_hint'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.rt_activity_publish_expressage = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_expressage, "field 'rt_activity_publish_expressage'", RatingBar.class);
    target.tv_activity_publish_expressage_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_expressage_hint, "field 'tv_activity_publish_expressage_hint'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);

    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);

    // TagFlowLayout comes from the com.zhy flowlayout library, so the layout must declare that
    // class at flow_history.
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling `unbind()` twice fails here instead of quietly writing nulls into an activity that
    // may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here; a view binding added above needs a
    // matching null here, or the activity keeps holding the view.
    target.ivBack = null;
    target.tvTitle = null;
    target.rt_activity_publish_logistics = null;
    target.tv_activity_publish_logistics_hint = null;
    target.tvOne = null;
    target.rt_activity_publish_deliver = null;
    target.tv_activity_publish_deliver_hint = null;
    target.tvTwo = null;
    target.rt_activity_publish_expressage = null;
    target.tv_activity_publish_expressage_hint = null;
    target.tvThree = null;
    target.llThree = null;
    target.flow_history = null;
    target.recyclerViewShop = null;

    this.target = null;
  }
}
