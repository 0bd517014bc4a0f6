/*
 * Binds each view field of a RealNameAdapterViewHolder by id from the row view, and clears them on
 * unbind. The complete-entry group under constraintAll and the incomplete-entry group under
 * constraintLack are looked up together. The layout must therefore contain every id, even though
 * the adapter shows only one group at a time.
 */
package app.zalletix.dialog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RealNameAdapter$RealNameAdapterViewHolder_ViewBinding<T extends RealNameAdapter.RealNameAdapterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RealNameAdapter$RealNameAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.constraintAll = Utils.findRequiredViewAsType(source, R.id.constraintAll, "field 'constraintAll'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", CheckBox.class);
    // RealNameAdapter uses parent as the complete row's click target and constraintLack as the
    // incomplete row's.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.constraintLack = Utils.findRequiredViewAsType(source, R.id.constraintLack, "field 'constraintLack'", ConstraintLayout.class);
    target.tvFillName = Utils.findRequiredViewAsType(source, R.id.tvFillName, "field 'tvFillName'", TextView.class);
    target.fillCheckView = Utils.findRequiredViewAsType(source, R.id.fillCheckView, "field 'fillCheckView'", CheckBox.class);
    target.tvArrows = Utils.findRequiredViewAsType(source, R.id.tvArrows, "field 'tvArrows'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.constraintAll = null;
    target.tvName = null;
    target.checkView = null;
    target.parent = null;
    target.constraintLack = null;
    target.tvFillName = null;
    target.fillCheckView = null;
    target.tvArrows = null;

    this.target = null;
  }
}
