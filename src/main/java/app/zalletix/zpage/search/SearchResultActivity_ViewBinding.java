/*
 * Binds the search result screen's views onto the fields of a SearchResultActivity, or a subclass,
 * and clears them again. The constructor looks up each view by resource id inside the given source
 * view, casts it to the field's type and stores it directly in the target's fields. unbind
 * reverses this by nulling the same nine fields and dropping its own reference to the target.
 */
package app.zalletix.zpage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.ScreeningControls;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.controls.SearchNewLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes the lookup
        // throw, and the description string names the field in that error.
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        target.sc_goods = Utils.findRequiredViewAsType(source, R.id.sc_goods, "field 'sc_goods'", ScreeningControls.class);
        // The field name and the resource id differ here: search_layout is filled from
        // search_new_layout, and layout_search_lenovo below from ll_layout_search_lenovo.
        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_new_layout, "field 'search_layout'", SearchNewLayout.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.customEmptyView, "field 'customEmptyView'", RelativeLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
        target.tv_empty_click = Utils.findRequiredViewAsType(source, R.id.tv_empty_click, "field 'tv_empty_click'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first call, so a repeat call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_filter = null;
        target.sc_goods = null;
        target.search_layout = null;
        target.ll_root = null;
        target.layout_search_lenovo = null;
        target.customEmptyView = null;
        target.tv_empty = null;
        target.iv_empty = null;
        target.tv_empty_click = null;

        // Dropping the reference marks this binding as spent and stops it from keeping the
        // activity reachable.
        this.target = null;
    }
}
