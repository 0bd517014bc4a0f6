/*
 * ButterKnife binding for PublishAssessmentCenterActivity. The constructor looks up each required
 * view in source by id, casts it, and stores it in the target's fields. It also gives the back and
 * publish buttons debounced click listeners that forward to target.OnClick. unbind nulls those
 * fields, detaches both listeners and drops the target, so calling it a second time throws
 * IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class PublishAssessmentCenterActivity_ViewBinding<T extends PublishAssessmentCenterActivity> implements Unbinder {
  /**
   * Held from construction until unbind.
   */
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View ibtBackView;

  private View tvAddView;

  @UiThread
  public PublishAssessmentCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ibtBackView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled, so OnClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Lookup and cast in one step; a missing view or a wrong type fails with the described field
    // name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_add, "field 'tvSave'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rt_activity_publish_logistics = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_logistics, "field 'rt_activity_publish_logistics'", RatingBar.class);
    target.tv_activity_publish_logistics_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_logistics_hint, "field 'tv_activity_publish_logistics_hint'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.rt_activity_publish_deliver = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_deliver, "field 'rt_activity_publish_deliver'", RatingBar.class);
    target.tv_activity_publish_deliver_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_deliver_hint, "field 'tv_activity_publish_deliver_hint'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.rt_activity_publish_expressage = Utils.findRequiredViewAsType(source, R.id.rt_activity_publish_expressage, "field 'rt_activity_publish_expressage'", RatingBar.class);
    target.tv_activity_publish_expressage_hint = Utils.findRequiredViewAsType(source, R.id.tv_activity_publish_expressage_hint, "field 'tv_activity_publish_expressage_hint'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.llThree, "field 'llThree'", LinearLayout.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerViewShop, "field 'recyclerViewShop'", RecyclerView.class);
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_history1 = Utils.findRequiredViewAsType(source, R.id.flow_history1, "field 'flow_history1'", TagFlowLayout.class);
    target.flow_history2 = Utils.findRequiredViewAsType(source, R.id.flow_history2, "field 'flow_history2'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSave = null;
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
    target.recyclerViewShop = null;
    target.flow_history = null;
    target.flow_history1 = null;
    target.flow_history2 = null;

    // Clears the listeners so the buttons no longer call into the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
