/*
 * Auto-advances with the next runnable, which moves one page right and reposts itself every
 * INTERVAL while running is true and the adapter has more than one page. start clears any earlier
 * run, may jump to the middle of an Integer.MAX_VALUE-sized adapter, then schedules the first
 * turn. stop and detaching end the loop.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The stacked-card pager of the decoration pages: start() moves to the middle of an endless
 * adapter and turns a page every few seconds; touching pauses it, and it stops when detached.
 */
public class OverlayViewPager extends ViewPager {
    private static final long INTERVAL = 3000;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A stop between posts, a removed adapter or a count of 1 or less ends the loop
            // without reposting.
            if (running && adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public OverlayViewPager(Context context) {
        super(context);
    }

    public OverlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // stop removes any pending post first, so calling start twice never doubles the speed.
        stop();
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        if (getCurrentItem() == 0 && adapter.getCount() == Integer.MAX_VALUE) {
            // the middle of the endless range, so swiping back works from the start
            setCurrentItem(Integer.MAX_VALUE / 2, false);
        }
        running = true;
        postDelayed(next, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Down cancels the pending turn; up or cancel restarts the full INTERVAL. A page therefore
        // never flips under the finger.
        if (action == MotionEvent.ACTION_DOWN && running) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && running) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
