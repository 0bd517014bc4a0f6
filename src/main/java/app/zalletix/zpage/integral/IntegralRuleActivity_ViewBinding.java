/*
 * Binds IntegralRuleActivity's views to its fields. The constructor looks up each required view by
 * id in source and assigns it to the matching field. The back view also gets a debouncing click
 * listener that calls the activity's onClick. unbind reverses all of this: it nulls every field,
 * detaches the listener and drops target, so a second unbind throws.
 */
package app.zalletix.zpage.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralRuleActivity_ViewBinding<T extends IntegralRuleActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were cleared.
   */
  protected T target;

  /**
   * Keeps the back view so that unbind can detach its click listener.
   */
  private View view2131821027;

  @UiThread
  public IntegralRuleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or of another type. The quoted text
    // names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", ConstraintLayout.class);
    // The back view is found once and used both as the field and as the click source, so the
    // description names both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131821027 = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ruleContent1 = Utils.findRequiredViewAsType(source, R.id.ruleContent1, "field 'ruleContent1'", TextView.class);
    target.ruleContent2 = Utils.findRequiredViewAsType(source, R.id.ruleContent2, "field 'ruleContent2'", TextView.class);
    target.ruleContent3 = Utils.findRequiredViewAsType(source, R.id.ruleContent3, "field 'ruleContent3'", TextView.class);
    target.ruleContent4 = Utils.findRequiredViewAsType(source, R.id.ruleContent4, "field 'ruleContent4'", TextView.class);
    target.ruleContent5 = Utils.findRequiredViewAsType(source, R.id.ruleContent5, "field 'ruleContent5'", TextView.class);
    target.ruleContent6 = Utils.findRequiredViewAsType(source, R.id.ruleContent6, "field 'ruleContent6'", TextView.class);
    target.ruleContent7 = Utils.findRequiredViewAsType(source, R.id.ruleContent7, "field 'ruleContent7'", TextView.class);
    target.ruleContent8 = Utils.findRequiredViewAsType(source, R.id.ruleContent8, "field 'ruleContent8'", TextView.class);
    target.mLlLocal = Utils.findRequiredViewAsType(source, R.id.ll_local, "field 'mLlLocal'", LinearLayout.class);
    target.mLlWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'mLlWeb'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.titleLayout = null;
    target.back = null;
    target.ruleContent1 = null;
    target.ruleContent2 = null;
    target.ruleContent3 = null;
    target.ruleContent4 = null;
    target.ruleContent5 = null;
    target.ruleContent6 = null;
    target.ruleContent7 = null;
    target.ruleContent8 = null;
    target.mLlLocal = null;
    target.mLlWeb = null;
    target.mWebView = null;

    // The listener is removed before the reference is dropped, so the back view no longer calls
    // into the activity.
    view2131821027.setOnClickListener(null);
    view2131821027 = null;

    this.target = null;
  }
}
