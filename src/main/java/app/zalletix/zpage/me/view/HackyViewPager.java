/*
 * Wraps ViewPager's touch interception so that an IllegalArgumentException thrown while it decides
 * whether to take a gesture does not crash the screen.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A picture pager that survives the pointer-index errors zoomable pictures can cause while
 * intercepting touches.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view. Only this one event is
            // affected, and later events go through the normal path.
            return false;
        }
    }
}
