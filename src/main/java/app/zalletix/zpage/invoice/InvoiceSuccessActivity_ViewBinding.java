/*
 * Assigns InvoiceSuccessActivity's constraint, texts, tvGo and title, and sends clicks on tvGo,
 * tvReload and tvDetails to its onClick. tvGo is both a field and a click target; the other two
 * are click targets only. All three views are kept here so unbind can clear their listeners.
 */
package app.zalletix.zpage.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and listeners of InvoiceSuccessActivity; unbind() undoes every attachment made here.
 */
public class InvoiceSuccessActivity_ViewBinding<T extends InvoiceSuccessActivity> implements Unbinder {
  protected T target;

  private View tvGoView;
  private View tvReloadView;
  private View tvDetailsView;

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    // A single lookup serves both the field cast and the listener, and the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    // castView throws, naming the field, if the view with this id is not a TextView.
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Not assigned to the activity, which sees this view only as the argument of onClick.
    view = Utils.findRequiredView(source, R.id.tvReload, "method 'onClick'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetails, "method 'onClick'");
    tvDetailsView = view;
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

    target.constraint = null;
    target.tvContent = null;
    target.tvHint = null;
    target.tvGo = null;
    target.tv_title = null;

    // Each listener is removed so these views stop calling into the released activity.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;

    this.target = null;
  }
}
