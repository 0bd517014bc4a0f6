/*
 * Fills FilterPop's six fields from source and gives tvReset and tvFiltrate debounced click
 * listeners. Both listeners call target.onClick, which must tell them apart by view. The two
 * clickable views are kept in fields so unbind can detach their listeners.
 */
package app.zalletix.view.customeview.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Typed on the target so the same binding works for FilterPop and its subclasses.
 */
public class FilterPop_ViewBinding<T extends FilterPop> implements Unbinder {
  protected T target;

  private View tvResetView;

  private View tvFiltrateView;

  @UiThread
  public FilterPop_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Display-only views use one typed lookup each, which throws if the id is missing.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.ivExtends = Utils.findRequiredViewAsType(source, R.id.iv_extends, "field 'ivExtends'", ImageView.class);
    // Looked up as a plain View and then cast, so the same instance backs both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // The debounced listener drops a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filtrate, "field 'tvFiltrate' and method 'onClick'");
    target.tvFiltrate = Utils.castView(view, R.id.tv_filtrate, "field 'tvFiltrate'", TextView.class);
    tvFiltrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_dismiss = Utils.findRequiredViewAsType(source, R.id.view_dismiss, "field 'view_dismiss'", View.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridView = null;
    target.ivExtends = null;
    target.tvReset = null;
    target.tvFiltrate = null;
    target.view_dismiss = null;
    target.tv_name1 = null;

    // The target fields are cleared first and the listeners after; both must be done before target
    // is released.
    tvResetView.setOnClickListener(null);
    tvResetView = null;

    tvFiltrateView.setOnClickListener(null);
    tvFiltrateView = null;

    this.target = null;
  }
}
