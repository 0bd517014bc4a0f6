/*
 * Binds RedPacketDialog's animation, price, unit, end time and obtain views, and gives three views
 * debounced clicks that all reach the target's onClick. The constructor fails at the first missing
 * or mistyped id. unbind nulls the five fields, detaches all three listeners and clears the
 * target; a second call throws.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds RedPacketDialog's views by resource id and routes its clickable views through DebouncingOnClickListener.
 */
public class RedPacketDialog_ViewBinding<T extends RedPacketDialog> implements Unbinder {
  protected T target;

  /**
   * Holds the loadAnim view so unbind can remove its listener; the target stores the same view as
   * animationView.
   */
  private View loadAnimView;

  private View obtainConstrainView;

  private View ivCloseView;

  @UiThread
  public RedPacketDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The layout id loadAnim feeds the field animationView, so the error text names animationView
    // even though the id differs.
    view = Utils.findRequiredView(source, R.id.loadAnim, "field 'animationView' and method 'onClick'");
    // castView requires a LottieAnimationView; any other view type under loadAnim fails here.
    target.animationView = Utils.castView(view, R.id.loadAnim, "field 'animationView'", LottieAnimationView.class);
    loadAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three TextViews have no listeners and are only nulled on unbind.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.obtainConstrain, "field 'obtainConstrain' and method 'onClick'");
    target.obtainConstrain = Utils.castView(view, R.id.obtainConstrain, "field 'obtainConstrain'", ConstraintLayout.class);
    obtainConstrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivClose gets a click handler but no field, so only ivCloseView keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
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
    // Throws on a repeated unbind, before any of the three listener views is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.animationView = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.tvEndTime = null;
    target.obtainConstrain = null;

    loadAnimView.setOnClickListener(null);
    loadAnimView = null;
    obtainConstrainView.setOnClickListener(null);
    obtainConstrainView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
