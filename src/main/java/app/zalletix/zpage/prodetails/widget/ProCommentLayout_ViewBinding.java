/*
 * Binds and later clears the five view fields of ProCommentLayout. The constructor looks each one
 * up by resource ID in the source view and assigns it to the target. unbind nulls those fields and
 * the target reference, so a second unbind throws.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProCommentLayout_ViewBinding<T extends ProCommentLayout> implements Unbinder {
  protected T target;

  @UiThread
  public ProCommentLayout_ViewBinding(T target, View source) {
    this.target = target;

    // A missing ID, or a view of another type, makes this lookup throw an exception naming the
    // field from the description string.
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvEvaluateAll = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_all, "field 'tvEvaluateAll'", TextView.class);
    target.allComment = Utils.findRequiredViewAsType(source, R.id.all_comment, "field 'allComment'", RelativeLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvNoEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_no_evaluation, "field 'tvNoEvaluation'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCommentNum = null;
    target.tvEvaluateAll = null;
    target.allComment = null;
    target.rvComment = null;
    target.tvNoEvaluation = null;

    this.target = null;
  }
}
