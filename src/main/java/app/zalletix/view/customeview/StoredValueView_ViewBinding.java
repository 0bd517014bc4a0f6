/*
 * Fills and clears the bound view fields of a StoredValueView: the constructor looks up each child
 * by id in the source view and casts it to the field's type, and unbind sets the same fields back
 * to null.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoredValueView_ViewBinding<T extends StoredValueView> implements Unbinder {
    protected T target;

    @UiThread
    public StoredValueView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids, or holding a view of
        // another type under it, makes binding fail at construction.
        target.selectCard = Utils.findRequiredViewAsType(source, R.id.selectCard, "field 'selectCard'", TextView.class);
        target.cardSelectItem = Utils.findRequiredViewAsType(source, R.id.cardSelectItem, "field 'cardSelectItem'", ConstraintLayout.class);
        target.cardBalanceValue = Utils.findRequiredViewAsType(source, R.id.cardBalanceValue, "field 'cardBalanceValue'", TextView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
        target.checkCard = Utils.findRequiredViewAsType(source, R.id.checkCard, "field 'checkCard'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Nulling target at the end makes unbind usable once; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.selectCard = null;
        target.cardSelectItem = null;
        target.cardBalanceValue = null;
        target.cardNum = null;
        target.checkCard = null;

        this.target = null;
    }
}
