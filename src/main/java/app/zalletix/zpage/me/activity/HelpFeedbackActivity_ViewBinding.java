/*
 * Looks up the feedback screen's title, right-hand text button, input field and confirm button in
 * the given source view and stores them on the target activity, routing clicks on the two buttons
 * to the target's onClick. The constructor must run once the layout holding these ids is in place,
 * since each lookup throws IllegalStateException when its id is missing or has the wrong type.
 * unbind reverses every assignment and detaches both listeners, and may be called only once.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of HelpFeedbackActivity declared by its annotations. */
public class HelpFeedbackActivity_ViewBinding<T extends HelpFeedbackActivity> implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this to reject a second
   * call.
   */
  protected T target;

  /**
   * Kept apart from target.tv_rightBtn so unbind can still reach the view to remove its listener
   * after nulling the target's field.
   */
  private View viewTv_rightBtn;

  private View viewBtn_confirm;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string only feeds the exception message raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_rightBtn, "field 'tv_rightBtn' and method 'onClick'");
    target.tv_rightBtn = Utils.castView(view, R.id.tv_rightBtn, "field 'tv_rightBtn'", TextView.class);
    viewTv_rightBtn = view;
    // Both listeners capture target, so the view keeps the activity reachable until unbind clears
    // them; taps arriving before the debouncing listener re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_help = Utils.findRequiredViewAsType(source, R.id.et_help, "field 'et_help'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtn_confirm = view;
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
    target.tv_rightBtn = null;
    viewTv_rightBtn.setOnClickListener(null);
    viewTv_rightBtn = null;
    target.et_help = null;
    target.btn_confirm = null;
    viewBtn_confirm.setOnClickListener(null);
    viewBtn_confirm = null;

    this.target = null;
  }
}
