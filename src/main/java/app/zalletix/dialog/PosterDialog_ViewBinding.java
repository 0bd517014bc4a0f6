/*
 * Connects PosterDialog's view fields to the inflated poster layout and sends taps on the save
 * view to the dialog's onClick. Each field is looked up as a required view of the stated type, so
 * a missing or mistyped id throws while the dialog is constructed. unbind reverses this by nulling
 * every field, detaching the save listener and clearing the target. A second call to unbind
 * throws.
 */
package app.zalletix.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterDialog_ViewBinding<T extends PosterDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the save view so unbind can remove the click listener attached to it.
     */
    private View view2131821484;

    @UiThread
    public PosterDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
        View view;
        // One lookup serves both the save field and its click handler.
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        view2131821484 = view;
        // The debouncing listener ignores a rapid second tap until the first has been handled, so
        // one quick double tap does not start two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // shotView is the saveLayout container that PosterDialog captures as a bitmap when saving.
        target.shotView = Utils.findRequiredViewAsType(source, R.id.saveLayout, "field 'shotView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commodityPic = null;
        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.qrCode = null;
        target.save = null;
        target.shotView = null;

        // The listener is removed before the reference is dropped, so the save view no longer
        // calls back into the dialog.
        view2131821484.setOnClickListener(null);
        view2131821484 = null;

        this.target = null;
    }
}
