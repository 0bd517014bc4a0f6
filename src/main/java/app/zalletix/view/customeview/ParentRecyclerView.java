/*
 * Hands vertical drags over to a nested inner list. The scroll listener added by init marks the
 * moment a downward scroll leaves this list with no room below. While that mark is set and a
 * non-zero tag was given, onInterceptTouchEvent lets touches pass to the children instead of
 * claiming them. resetDispatch clears the mark. init must run first, because with tag still 0
 * interception is never skipped.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The outer list of a page whose last item holds a ChildRecyclerView. Both are paired by the tag
 * given to init (made by NestScrollHelper.createTag); once the outer list has reached its end,
 * vertical drags go to the inner list until the inner list hands them back.
 */
public class ParentRecyclerView extends RecyclerView {
    private int tag;
    private boolean childDealing;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(int tag) {
        this.tag = tag;
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Set only by a downward scroll (dy > 0) that ends with no room left below. Any
                // upward scroll, or a downward one that leaves room, clears it again.
                childDealing = dy > 0 && !canScrollVertically(1);
            }
        });
    }

    /** Gives scrolling back to this list (after a refresh or a jump to the top). */
    public void resetDispatch() {
        childDealing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false without calling super keeps this list from taking the gesture, so a
        // child can handle it.
        if (childDealing && tag != 0) return false;
        return super.onInterceptTouchEvent(e);
    }
}
