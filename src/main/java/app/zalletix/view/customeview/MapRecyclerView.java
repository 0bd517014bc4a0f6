/*
 * A RecyclerView that declines a touch-down landing above its first item while that item is the
 * first in the data, so the touch goes to whatever view lies beneath the list.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A list laid over a map: touches on the empty space above its first item are not taken, so
 * they reach the map underneath.
 */
public class MapRecyclerView extends RecyclerView {

    public MapRecyclerView(Context context) {
        super(context);
    }

    public MapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the down event is checked; declining it means the rest of that gesture is not sent
        // here either.
        if (e.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
            View first = getChildAt(0);
            // Position 0 must be on screen, so once the first item has scrolled away the whole
            // list takes touches; any gap above its top is passed through.
            if (getChildAdapterPosition(first) == 0 && e.getY() < first.getTop()) {
                return false;
            }
        }
        return super.onTouchEvent(e);
    }
}
