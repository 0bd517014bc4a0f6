/*
 * Grid layout manager that refuses vertical scrolling, so the RecyclerView does not scroll by
 * itself and the enclosing page takes the vertical gestures.
 */
package app.zalletix.view.controls.picselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that lays out all its rows, for a picture grid inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
