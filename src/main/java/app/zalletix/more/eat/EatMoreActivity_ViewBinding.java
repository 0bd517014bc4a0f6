/*
 * Binds EatMoreActivity's title, refresh layout and recycler view to its fields, and wires the
 * back button through a debouncing listener to target.onClick. unbind clears all of these once; a
 * second call throws.
 */
package app.zalletix.more.eat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customeview.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EatMoreActivity_ViewBinding<T extends EatMoreActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null last.
   */
  protected T target;

  /**
   * Held so unbind can remove the click listener.
   */
  private View ibtBackView;

  @UiThread
  public EatMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name recyclerView differs from its layout id decorationRecyclerView, so the error
    // text quotes the field name, not the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.decorationRecyclerView, "field 'recyclerView'", ParentRecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.decorationSmartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // Taps that arrive in quick succession are collapsed into one onClick call.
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
    // target goes null only at the end of unbind, so a null here means a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    ibtBackView.setOnClickListener(null);
    ibtBackView = null;

    this.target = null;
  }
}
