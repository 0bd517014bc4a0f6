/*
 * Subclass of the support FragmentTabHost whose one addition, initTab, hides the built-in tab
 * widget and opens the first tab; it must run after the tabs are added, since setCurrentTab(0)
 * needs a tab to exist.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main pages' tab host: the fragments switch through the support FragmentTabHost, while the
 * pages draw their own tab bar, so the host's own tab widget stays hidden.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called once all tabs are added: hides the plain tab widget and shows the first tab. */
    public void initTab() {
        getTabWidget().setVisibility(View.GONE);
        setCurrentTab(0);
    }
}
