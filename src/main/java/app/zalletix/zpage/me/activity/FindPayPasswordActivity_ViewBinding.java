/*
 * Fills a back button, a title, three password input views, an update button and an action text in
 * the activity. Taps on the back button, update button and action text all go to one OnClick.
 * Those three views are also kept here, so unbind, which clears every field, can still remove
 * their listeners. Construction must come before any use of the fields, and unbind may run only
 * once.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import app.zalletix.view.customeview.InputView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of FindPayPasswordActivity declared by its annotations. */
public class FindPayPasswordActivity_ViewBinding<T extends FindPayPasswordActivity> implements Unbinder {
  protected T target;

  private View viewIbt_back;

  private View viewUpdatePayPasswordBt;

  private View viewTv_add;

  @UiThread
  public FindPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageView.class);
    viewIbt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The three lookups are typed to the project's InputView class; a layout with another class
    // under these ids throws IllegalStateException.
    target.inputOldPayPassword = Utils.findRequiredViewAsType(source, R.id.inputOldPayPassword, "field 'inputOldPayPassword'", InputView.class);
    target.inputNewPayPassword = Utils.findRequiredViewAsType(source, R.id.inputNewPayPassword, "field 'inputNewPayPassword'", InputView.class);
    target.inputNewPayPasswordAgain = Utils.findRequiredViewAsType(source, R.id.inputNewPayPasswordAgain, "field 'inputNewPayPasswordAgain'", InputView.class);
    // Bound as a Button and made clickable. Because the debounce flag is shared, only one tap
    // across all these bound views reaches OnClick until the posted reset runs.
    view = Utils.findRequiredView(source, R.id.updatePayPasswordBt, "field 'updatePayPasswordBt' and method 'OnClick'");
    target.updatePayPasswordBt = Utils.castView(view, R.id.updatePayPasswordBt, "field 'updatePayPasswordBt'", Button.class);
    viewUpdatePayPasswordBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Here tv_add fills a field of its own name, unlike the coupon binding, where the same id
    // fills tvSave.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'OnClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTv_add = view;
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
    // A repeated unbind throws here instead of calling setOnClickListener on the nulled views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tvTitle = null;
    target.inputOldPayPassword = null;
    target.inputNewPayPassword = null;
    target.inputNewPayPasswordAgain = null;
    target.updatePayPasswordBt = null;
    viewUpdatePayPasswordBt.setOnClickListener(null);
    viewUpdatePayPasswordBt = null;
    target.tv_add = null;
    viewTv_add.setOnClickListener(null);
    viewTv_add = null;

    this.target = null;
  }
}
