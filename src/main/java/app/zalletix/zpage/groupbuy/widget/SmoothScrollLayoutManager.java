/*
 * Lays rows out vertically and replaces the stock smooth scroll with one whose speed per pixel is
 * fixed, so a scroll to any position moves at the same slow pace whatever the screen density.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical layout of the rolling group lists, whose smooth scroll moves slowly enough to read
 * the rows passing by.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    /** Milliseconds a pixel takes while rolling. */
    private static final float MILLISECONDS_PER_PX = 2f;

    public SmoothScrollLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Ignores displayMetrics: at 2 ms per pixel, a 100-pixel row takes about 200 ms to
                // roll past on any screen.
                return MILLISECONDS_PER_PX;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
