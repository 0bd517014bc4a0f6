package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife binding for AllPublishAssessmentCenterActivity: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class AllPublishAssessmentCenterActivity_ViewBinding<T extends AllPublishAssessmentCenterActivity> implements Unbinder {
  protected T target;

  private View view_ibt_back;

  private View view_tv_publish_assessment_center_all;

  private View view_tv_publish_assessment_center_good;

  private View view_tv_publish_assessment_center_medium;

  private View view_tv_publish_assessment_center_img;

  private View view_tv_publish_assessment_center_difference;

  @UiThread
  public AllPublishAssessmentCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv_all_publish_assessment_center_list = Utils.findRequiredViewAsType(source, R.id.rv_all_publish_assessment_center_list, "field 'rv_all_publish_assessment_center_list'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_publish_assessment_center_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    view_ibt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all' and method 'OnClick'");
    target.tv_publish_assessment_center_all = Utils.castView(view, R.id.tv_publish_assessment_center_all, "field 'tv_publish_assessment_center_all'", RadioButton.class);
    view_tv_publish_assessment_center_all = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good' and method 'OnClick'");
    target.tv_publish_assessment_center_good = Utils.castView(view, R.id.tv_publish_assessment_center_good, "field 'tv_publish_assessment_center_good'", RadioButton.class);
    view_tv_publish_assessment_center_good = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium' and method 'OnClick'");
    target.tv_publish_assessment_center_medium = Utils.castView(view, R.id.tv_publish_assessment_center_medium, "field 'tv_publish_assessment_center_medium'", RadioButton.class);
    view_tv_publish_assessment_center_medium = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img' and method 'OnClick'");
    target.tv_publish_assessment_center_img = Utils.castView(view, R.id.tv_publish_assessment_center_img, "field 'tv_publish_assessment_center_img'", RadioButton.class);
    view_tv_publish_assessment_center_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference' and method 'OnClick'");
    target.tv_publish_assessment_center_difference = Utils.castView(view, R.id.tv_publish_assessment_center_difference, "field 'tv_publish_assessment_center_difference'", RadioButton.class);
    view_tv_publish_assessment_center_difference = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rv_all_publish_assessment_center_list = null;
    target.mSmartRefreshLayout = null;
    target.ivBack = null;
    target.tv_publish_assessment_center_all = null;
    target.tv_publish_assessment_center_good = null;
    target.tv_publish_assessment_center_medium = null;
    target.tv_publish_assessment_center_img = null;
    target.tv_publish_assessment_center_difference = null;
    view_ibt_back.setOnClickListener(null);
    view_ibt_back = null;
    view_tv_publish_assessment_center_all.setOnClickListener(null);
    view_tv_publish_assessment_center_all = null;
    view_tv_publish_assessment_center_good.setOnClickListener(null);
    view_tv_publish_assessment_center_good = null;
    view_tv_publish_assessment_center_medium.setOnClickListener(null);
    view_tv_publish_assessment_center_medium = null;
    view_tv_publish_assessment_center_img.setOnClickListener(null);
    view_tv_publish_assessment_center_img = null;
    view_tv_publish_assessment_center_difference.setOnClickListener(null);
    view_tv_publish_assessment_center_difference = null;

    this.target = null;
  }
}
