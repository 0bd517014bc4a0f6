/*
 * Controls the web screen's title bar through views passed in by position. initTitleBar hides
 * close, store and share and wires the close and back-text clicks to the activity; setTitle and
 * setShowClose then adjust it. The list must hold at least seven views in the documented order, or
 * the constructor throws.
 */
package app.zalletix.h5;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.h5.bean.WebPageBean;

import java.util.List;

/**
 * The web screen's title bar. Views in the order given: title, close, store, share, the bar,
 * back icon, back text.
 */
public class WebTitleBar {
    private final TextView title;
    private final View close;
    private final View store;
    private final View share;
    private final View backText;

    public WebTitleBar(List<View> views) {
        // Index 0 must be a TextView or the cast throws ClassCastException.
        title = (TextView) views.get(0);
        close = views.get(1);
        store = views.get(2);
        share = views.get(3);
        backText = views.get(6);
    }

    /** Close leaves the screen, the back text goes back like the back key. */
    public void initTitleBar(final Activity activity) {
        close.setVisibility(View.GONE);
        store.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        // finish ends the screen at once whatever the page's history, while the back text goes
        // through onBackPressed so the activity's own back handling runs.
        close.setOnClickListener(v -> activity.finish());
        backText.setOnClickListener(v -> activity.onBackPressed());
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setShowClose(boolean show) {
        close.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * True when the page came with its own title, which then stays; false lets the page's title
     * be shown.
     */
    public boolean setTitleBarByType(WebPageBean webPageBean, Activity activity) {
        // Null and empty titles both count as absent, but a title of only spaces counts as
        // present.
        return webPageBean.getTitle() != null && !webPageBean.getTitle().isEmpty();
    }
}
