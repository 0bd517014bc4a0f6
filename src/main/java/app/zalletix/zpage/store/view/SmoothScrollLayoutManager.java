/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller at a slower
 * per-pixel speed; all other layout behaviour is inherited.
 */
package app.zalletix.zpage.store.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动较慢的线性布局（分类商品列表回到顶部用）
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 50 divided by the screen density, twice
                // LinearSmoothScroller's default of 25. At 480 dpi this is about 0.104 ms per
                // pixel, so 1000 pixels take roughly 104 ms.
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
