/*
 * Wires ApplyResultActivity's annotated fields and its confirm button to views found by id under a
 * source view, and unbind() reverses that. Each lookup is required and typed, so a missing id or a
 * view of another class throws at construction. unbind() may run once only: it clears target, and
 * a second call throws.
 */
package app.zalletix.zpage.leader;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of ApplyResultActivity declared by its annotations. */
public class ApplyResultActivity_ViewBinding<T extends ApplyResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the same button it was set on.
   */
  private View viewBtn_confirm;

  @UiThread
  public ApplyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtn_confirm = view;
    // The debouncing listener drops a click that follows one just handled, so a double tap reaches
    // onClick, and finish(), once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_status = null;
    target.tv_content = null;
    // Removing the listener drops the anonymous class's reference to target, so the button no
    // longer holds the activity.
    viewBtn_confirm.setOnClickListener(null);
    viewBtn_confirm = null;

    this.target = null;
  }
}
