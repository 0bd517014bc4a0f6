/*
 * Binds PlatformClassifyActivity's views and listeners from a root view. The constructor looks up
 * each required view by id and assigns the activity's fields. It routes clicks on the search box
 * and back button to OnClick, and list row taps to OnItemClick. It keeps the views that got
 * listeners so that unbind can clear those listeners, null the activity's fields and drop the
 * target, and unbind may run only once.
 */
package app.zalletix.zpage.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PlatformClassifyActivity_ViewBinding<T extends PlatformClassifyActivity> implements Unbinder {

    protected T target;
    private View tvSearchView;
    private View lvFirstClassifyView;
    private View ibtBackView;
    @UiThread
    public PlatformClassifyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent from the layout, and the description string
        // names the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_platform_classify_activity_first, "field 'lvFirstClassify' and method 'OnItemClick'");
        target.lvFirstClassify = Utils.castView(view, R.id.lv_platform_classify_activity_first, "field 'lvFirstClassify'", ListView.class);
        lvFirstClassifyView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the row position p2 is forwarded; the parent, row view and id are dropped.
                target.OnItemClick(p2);
            }
        });
        target.llSecondEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_view_empty, "field 'llSecondEmpty'", LinearLayout.class);
        target.rvSecondClassify = Utils.findRequiredViewAsType(source, R.id.rv_platform_classify_activity_second, "field 'rvSecondClassify'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmpty'", LinearLayout.class);
        // The back button has no field on the activity, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
        ibtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tv_search = null;
        target.lvFirstClassify = null;
        target.llSecondEmpty = null;
        target.rvSecondClassify = null;
        target.llEmpty = null;

        // Removing the listeners means these views no longer call into the activity after
        // unbinding.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ((AdapterView<?>) lvFirstClassifyView).setOnItemClickListener(null);
        lvFirstClassifyView = null;
        ibtBackView.setOnClickListener(null);
        ibtBackView = null;

        this.target = null;
    }
}
