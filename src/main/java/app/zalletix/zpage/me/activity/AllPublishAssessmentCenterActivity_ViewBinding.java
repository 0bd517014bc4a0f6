/*
 * Looks up a title, a list, a refresh layout, a back button and five radio buttons in the
 * activity's inflated view and writes them into the activity's fields. It then routes clicks on
 * the back button and on every radio button to the activity's single OnClick method. The
 * constructor needs the view hierarchy to exist already, and unbind later undoes every assignment
 * and detaches every listener. The six private view fields exist only so unbind can still reach
 * the clickable views after the activity's own fields have been set to null.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds the views and listeners of AllPublishAssessmentCenterActivity declared by its annotations. */
public class AllPublishAssessmentCenterActivity_ViewBinding<T extends AllPublishAssessmentCenterActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. It is null afterwards, which is how unbind
   * recognises a second call.
   */
  protected T target;

  /**
   * Kept apart from target.ivBack because unbind nulls the activity's field before it removes this
   * view's listener. The same holds for the five radio-button views below.
   */
  private View viewIbt_back;

  private View viewTv_publish_assessment_center_all;

  private View viewTv_publish_assessment_center_good;

  private View viewTv_publish_assessment_center_medium;

  private View viewTv_publish_assessment_center_img;

  private View viewTv_publish_assessment_center_difference;

  /**
   * Runs on the main thread. A missing id, or a view of the wrong class, makes the ButterKnife
   * lookup throw IllegalStateException naming the field or method from the description string. So
   * a layout that drops one of these ids fails here, not later through a null field.
   */
  @UiThread
  public AllPublishAssessmentCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so that one lookup both fills the field and receives the
    // listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_all_publish_assessment_center_list = Utils.findRequiredViewAsType(source, R.id.rv_all_publish_assessment_center_list, "field 'rv_all_publish_assessment_center_list'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_publish_assessment_center_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View and cast in a second step, because the same instance must also get
    // the click listener. The id is ibt_back although the field is ivBack.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on through a message posted to the main thread. A second tap on this or any other bound view
    // before that message runs is dropped and never reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same OnClick with the tapped view, so the activity has to
        // branch on that view to know which one was pressed.
        target.OnClick(p0);
      }
    });
    // Each of the five radio buttons repeats the back-button pattern: find it, cast it to
    // RadioButton, keep the view, attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all' and method 'OnClick'");
    target.tv_publish_assessment_center_all = Utils.castView(view, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all'", RadioButton.class);
    viewTv_publish_assessment_center_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good' and method 'OnClick'");
    target.tv_publish_assessment_center_good = Utils.castView(view, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good'", RadioButton.class);
    viewTv_publish_assessment_center_good = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium' and method 'OnClick'");
    target.tv_publish_assessment_center_medium = Utils.castView(view, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium'", RadioButton.class);
    viewTv_publish_assessment_center_medium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img' and method 'OnClick'");
    target.tv_publish_assessment_center_img = Utils.castView(view, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img'", RadioButton.class);
    viewTv_publish_assessment_center_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference' and method 'OnClick'");
    target.tv_publish_assessment_center_difference = Utils.castView(view, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference'", RadioButton.class);
    viewTv_publish_assessment_center_difference = view;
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
    // Copied to a local so the null check and all the field writes work on one read, while the
    // field itself is cleared last.
    T target = this.target;
    // Calling unbind a second time fails loudly here instead of dereferencing the nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv_all_publish_assessment_center_list = null;
    target.mSmartRefreshLayout = null;
    target.ivBack = null;
    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep reachable.
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tv_publish_assessment_center_all = null;
    viewTv_publish_assessment_center_all.setOnClickListener(null);
    viewTv_publish_assessment_center_all = null;
    target.tv_publish_assessment_center_good = null;
    viewTv_publish_assessment_center_good.setOnClickListener(null);
    viewTv_publish_assessment_center_good = null;
    target.tv_publish_assessment_center_medium = null;
    viewTv_publish_assessment_center_medium.setOnClickListener(null);
    viewTv_publish_assessment_center_medium = null;
    target.tv_publish_assessment_center_img = null;
    viewTv_publish_assessment_center_img.setOnClickListener(null);
    viewTv_publish_assessment_center_img = null;
    target.tv_publish_assessment_center_difference = null;
    viewTv_publish_assessment_center_difference.setOnClickListener(null);
    viewTv_publish_assessment_center_difference = null;

    // Cleared last; from this point any further unbind throws.
    this.target = null;
  }
}
