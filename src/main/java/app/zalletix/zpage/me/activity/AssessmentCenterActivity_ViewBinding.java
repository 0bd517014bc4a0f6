/*
 * Fills an empty-state layout, a back button, a tab indicator, a view pager, a title and a call
 * text in the activity. Back-button taps are sent to the activity's OnClick. Only the back button
 * has a listener, so it is the only view kept here for unbind.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binds the views and listeners of AssessmentCenterActivity declared by its annotations. */
public class AssessmentCenterActivity_ViewBinding<T extends AssessmentCenterActivity> implements Unbinder {
  protected T target;

  private View viewIbt_back;

  @UiThread
  public AssessmentCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", RelativeLayout.class);
    // Found as a plain View so it can take both the cast to ImageView and the listener.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The indicator and pager ids carry an assessment_center suffix that the fields drop, and the
    // pager field is named vp_balance_details regardless.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_assessment_center, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_balance_details = Utils.findRequiredViewAsType(source, R.id.vp_balance_details_assessment_center, "field 'vp_balance_details'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.customEmptyView = null;
    target.ivBack = null;
    // Clearing this listener drops the activity reference the anonymous listener captured.
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.magic_indicator = null;
    target.vp_balance_details = null;
    target.tvTitle = null;
    target.tv_call = null;

    this.target = null;
  }
}
