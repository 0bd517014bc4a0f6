/*
 * Binds IntegralActivity's back icon, rule text, root layout and ParentRecyclerView, and sends
 * taps on the icon and the rule text to the activity's one onClick, which receives the tapped
 * view. Each lookup throws if the id is missing or of the wrong type, so the layout must hold all
 * four.
 */
package app.zalletix.zpage.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of IntegralActivity; unbind() undoes every attachment made here.
 */
public class IntegralActivity_ViewBinding<T extends IntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Own references to the two clickable views; unbind() nulls the activity's fields first and
   * still needs these to detach the listeners.
   */
  private View backView;
  private View intergralRuleView;

  @UiThread
  public IntegralActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener filters taps arriving in quick succession, so a fast double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intergralRule, "field 'intergralRule' and method 'onClick'");
    target.intergralRule = Utils.castView(view, R.id.intergralRule, "field 'intergralRule'", TextView.class);
    intergralRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ParentRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.intergralRule = null;
    target.parent = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
    intergralRuleView.setOnClickListener(null);
    intergralRuleView = null;

    this.target = null;
  }
}
