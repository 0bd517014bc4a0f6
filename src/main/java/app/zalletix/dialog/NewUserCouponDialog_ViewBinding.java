/*
 * Connects NewUserCouponDialog's bound fields to views in the inflated layout and sends clicks on
 * the use-coupon button to the dialog's onClick. Each view is looked up by id as a required view
 * of a given type, so a missing or mistyped view throws while the dialog is constructed. unbind
 * clears the fields, detaches the click listener and can succeed only once.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewUserCouponDialog_ViewBinding<T extends NewUserCouponDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the button so unbind can remove the listener attached to it.
     */
    private View view2131821821;

    @UiThread
    public NewUserCouponDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
        target.userRecycleView = Utils.findRequiredViewAsType(source, R.id.newUserRecycleView, "field 'userRecycleView'", RecyclerView.class);
        View view;
        // One lookup serves both the useCouponButton field and its click handler.
        view = Utils.findRequiredView(source, R.id.useCouponButton, "field 'useCouponButton' and method 'onClick'");
        target.useCouponButton = Utils.castView(view, R.id.useCouponButton, "field 'useCouponButton'", Button.class);
        view2131821821 = view;
        // The debouncing listener ignores a rapid second tap until the first has been handled, so
        // a double tap calls onClick once.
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
        // target is nulled at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.couponNum = null;
        target.userRecycleView = null;
        target.useCouponButton = null;

        view2131821821.setOnClickListener(null);
        view2131821821 = null;

        this.target = null;
    }
}
