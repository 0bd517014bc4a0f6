/*
 * Sets the three image fields of a SubscriptView from the source view by id and type, so
 * SubscriptView's constructor can hide them right after binding; construction fails if any id is
 * missing or of another type.
 */
package app.zalletix.view.customeview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptView_ViewBinding<T extends SubscriptView> implements Unbinder {
    protected T target;

    @UiThread
    public SubscriptView_ViewBinding(T target, View source) {
        this.target = target;

        target.subscriptLeft = Utils.findRequiredViewAsType(source, R.id.subscriptLeft, "field 'subscriptLeft'", ImageView.class);
        target.subscriptRight = Utils.findRequiredViewAsType(source, R.id.subscriptRight, "field 'subscriptRight'", ImageView.class);
        target.subscriptBottom = Utils.findRequiredViewAsType(source, R.id.subscriptBottom, "field 'subscriptBottom'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // After the fields are cleared target becomes null, so calling unbind a second time throws
        // here.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.subscriptLeft = null;
        target.subscriptRight = null;
        target.subscriptBottom = null;

        this.target = null;
    }
}
