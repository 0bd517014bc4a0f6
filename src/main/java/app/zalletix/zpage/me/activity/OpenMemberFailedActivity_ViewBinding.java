/*
 * Binds the failure screen for opening a membership: back button, title, icon, two display texts,
 * a wander-around button and a contact text. The back button, the wander-around button and the
 * contact text all send debounced clicks to the same target onClick, so that method has to tell
 * them apart by the clicked view. unbind nulls each target field, removes the three listeners
 * through the privately kept views, then drops the target so a repeat call throws.
 */
package app.zalletix.zpage.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import app.zalletix.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds the views and listeners of OpenMemberFailedActivity declared by its annotations. */
public class OpenMemberFailedActivity_ViewBinding<T extends OpenMemberFailedActivity> implements Unbinder {
  protected T target;

  /**
   * The three view fields below mirror the clickable target fields; unbind nulls the target field
   * first and then uses these copies to remove the listener.
   */
  private View viewIbt_back;

  private View viewBtn_wander_around;

  private View viewTv_contact_server;

  @UiThread
  public OpenMemberFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and typed cast are split here because the untyped view is also needed for the
    // listener; castView throws if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = Utils.castView(view, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    viewIbt_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvToSee = Utils.findRequiredViewAsType(source, R.id.tv_to_see, "field 'tvToSee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wander_around, "field 'btnWanderAround' and method 'onClick'");
    target.btnWanderAround = Utils.castView(view, R.id.btn_wander_around, "field 'btnWanderAround'", Button.class);
    viewBtn_wander_around = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvFailed, like the title, icon and tvToSee, is display-only and gets no listener.
    target.tvFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed, "field 'tvFailed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_server, "field 'tvContactServer' and method 'onClick'");
    target.tvContactServer = Utils.castView(view, R.id.tv_contact_server, "field 'tvContactServer'", TextView.class);
    viewTv_contact_server = view;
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

    target.ibtBack = null;
    viewIbt_back.setOnClickListener(null);
    viewIbt_back = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvToSee = null;
    target.btnWanderAround = null;
    viewBtn_wander_around.setOnClickListener(null);
    viewBtn_wander_around = null;
    target.tvFailed = null;
    target.tvContactServer = null;
    viewTv_contact_server.setOnClickListener(null);
    viewTv_contact_server = null;

    this.target = null;
  }
}
