/*
 * Binds the views of SearchSecondActivity onto its fields and routes clicks on the filter checkbox
 * to the activity's onClick. The constructor looks up each view under source by id and casts it.
 * For cb_filtrate it also keeps the raw view in cbFiltrateView, so unbind can detach the click
 * listener it installed there. unbind nulls the seven bound fields, removes that listener and
 * drops the target.
 */
package app.zalletix.zpage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchSecondActivity_ViewBinding<T extends SearchSecondActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set in the constructor. It is the same object
     * that is stored in target.cb_filtrate.
     */
    private View cbFiltrateView;

    @UiThread
    public SearchSecondActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", SearchLayout.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        View view;
        // Fetched as a plain view first because it serves both as a field and as a click source.
        // The description names both uses, so an error for a missing id points at each of them.
        view = Utils.findRequiredView(source, R.id.cb_filtrate, "field 'cb_filtrate' and method 'onClick'");
        target.cb_filtrate = Utils.castView(view, R.id.cb_filtrate, "field 'cb_filtrate'", CheckBox.class);
        cbFiltrateView = view;
        // DebouncingOnClickListener ignores clicks that come right after one it has just handled,
        // then passes the view through doClick to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.ll_layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SeachEditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call throws, because target is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.search_layout = null;
        target.view_pager = null;
        target.cb_filtrate = null;
        target.rl_root = null;
        target.magic_indicator = null;
        target.layout_search_lenovo = null;
        target.et_search = null;

        // The anonymous listener captures target, so removing it stops the checkbox from keeping
        // the activity reachable after unbinding.
        cbFiltrateView.setOnClickListener(null);
        cbFiltrateView = null;

        this.target = null;
    }
}
