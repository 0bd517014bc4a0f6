/*
 * Connects StoreDialog's annotated fields and click handler to views in an inflated layout. The
 * constructor looks up each required view by id and casts it into the matching target field. For
 * the four clickable views it also installs a debouncing listener that forwards to target.onClick.
 * unbind reverses this by nulling the fields, detaching the listeners and dropping the target. A
 * second unbind call throws because target is already null.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StoreDialog_ViewBinding<T extends StoreDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View view2131821912;

  private View view2131821910;

  private View view2131821913;

  private View view2131820698;

  @UiThread
  public StoreDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different type, findRequiredViewAsType throws an
    // exception that names the field, so a layout change that drops one of these ids fails at
    // binding time.
    target.currentAddress = Utils.findRequiredViewAsType(source, R.id.currentAddress, "field 'currentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeAddress, "field 'changeAddress' and method 'onClick'");
    target.changeAddress = Utils.castView(view, R.id.changeAddress, "field 'changeAddress'", TextView.class);
    view2131821910 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.storeInformation = Utils.findRequiredViewAsType(source, R.id.storeInformation, "field 'storeInformation'", TextView.class);
    target.storeRecyclerView = Utils.findRequiredViewAsType(source, R.id.storeRecyclerView, "field 'storeRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131821912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.storeSure, "field 'storeSure' and method 'onClick'");
    target.storeSure = Utils.castView(view, R.id.storeSure, "field 'storeSure'", TextView.class);
    view2131821913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent, "field 'parent' and method 'onClick'");
    target.parent = Utils.castView(view, R.id.parent, "field 'parent'", ConstraintLayout.class);
    view2131820698 = view;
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

    // Fields are cleared first; the views held in this class are still available below for
    // removing the listeners.
    target.currentAddress = null;
    target.changeAddress = null;
    target.storeInformation = null;
    target.storeRecyclerView = null;
    target.more = null;
    target.storeSure = null;
    target.parent = null;

    view2131821910.setOnClickListener(null);
    view2131821910 = null;
    view2131821912.setOnClickListener(null);
    view2131821912 = null;
    view2131821913.setOnClickListener(null);
    view2131821913 = null;
    view2131820698.setOnClickListener(null);
    view2131820698 = null;

    this.target = null;
  }
}
