/*
 * Connects a Footer_poster to the four views of its inflated layout. The constructor looks up each
 * view by id in source, casts it and assigns it to the matching package-private field of the
 * target. A missing or wrong-typed view makes findRequiredViewAsType throw, with the quoted field
 * name in the message. unbind clears those fields and the stored target, so bindings are released
 * exactly once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Footer_poster_ViewBinding<T extends Footer_poster> implements Unbinder {
    /**
     * Non-null from construction until unbind; its being null is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public Footer_poster_ViewBinding(T target, View source) {
        this.target = target;

        // Field assignments happen in the constructor, so the target's views are usable as soon as
        // binding returns.
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call hits this check, because the first one set target to null at the
        // end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields means later uses of the target's views see null instead of detached
        // views.
        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.qrCode = null;
        this.target = null;
    }
}
