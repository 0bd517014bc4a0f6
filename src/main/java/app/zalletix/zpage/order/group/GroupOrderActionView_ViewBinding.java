/*
 * Fills GroupOrderActionView's tvLeft and tvMain from the inflated source view and makes both send
 * taps to the single OnClick method. Each tap passes the tapped view, so the handler can tell the
 * two buttons apart by id. The constructor needs a source that already holds both ids, and unbind
 * may run only once afterwards.
 */
package app.zalletix.zpage.order.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding for GroupOrderActionView: finds each bound view (a missing one throws, naming
 * the field) and wires the click handlers; unbind clears them again.
 */
public class GroupOrderActionView_ViewBinding<T extends GroupOrderActionView> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the target's tvLeft field is cleared on its
   * own.
   */
  private View view_tv_group_action_left;

  private View view_tv_group_action_main;

  @UiThread
  public GroupOrderActionView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_group_action_left, "field 'tvLeft' and method 'OnClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_group_action_left, "field 'tvLeft'", TextView.class);
    view_tv_group_action_left = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_action_main, "field 'tvMain' and method 'OnClick'");
    target.tvMain = Utils.castView(view, R.id.tv_group_action_main, "field 'tvMain'", TextView.class);
    view_tv_group_action_main = view;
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
    // target is set to null at the end of this method, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeft = null;
    target.tvMain = null;
    view_tv_group_action_left.setOnClickListener(null);
    view_tv_group_action_left = null;
    view_tv_group_action_main.setOnClickListener(null);
    view_tv_group_action_main = null;

    this.target = null;
  }
}
