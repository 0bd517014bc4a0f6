/*
 * Adds a fixed gap on one chosen side of each RecyclerView item and can fill the list background
 * with a colour. The constructor fixes the side and the size. getItemOffsets reserves that gap for
 * each item but drops it for the last adapter position unless setLastHaveOffsets(true) was called.
 * onDraw paints the whole canvas behind the items, so the colour shows through the gaps.
 */
package app.zalletix.common.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BaseDecoration extends RecyclerView.ItemDecoration {

    /**
     * Side constants accepted by the Status annotation; each one maps to one edge in
     * getItemOffsets.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;

    /**
     * 最后一个item是否设置偏移
     */
    private boolean isLastHaveOffsets = false;
    private int status = BOTTOM;
    private int margin = 15;
    private int drawColor = 0;

    public BaseDecoration(@Status int status, int margin) {
        this.status = status;
        this.margin = margin;
    }


    @IntDef({LEFT, RIGHT, TOP, BOTTOM})
    @Retention(RetentionPolicy.CLASS)
    @interface Status {}

    /**
     * 设置最后一个item是否设置偏移量
     */
    public void setLastHaveOffsets(boolean flag) {
        this.isLastHaveOffsets = flag;
    }


    /**
     * 设置行间分隔色
     */
    public void setDrawColor(int drawColor) {
        this.drawColor = drawColor;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Starts from the configured margin and zeroes it only for the last adapter position. For
        // example, with margin 15, BOTTOM and 10 items, position 9 gets outRect (0,0,0,0) and
        // every other item gets (0,0,0,15).
        int m = margin;
        if (!isLastHaveOffsets && parent.getAdapter() != null && parent.getLayoutManager() != null) {
            int currentPosition = parent.getLayoutManager().getPosition(view);
            if (currentPosition == parent.getAdapter().getItemCount() - 1) {
                m = 0;
            }
        }
        // A status other than the four constants leaves the rect as the superclass set it.
        switch (status) {
            case LEFT:
                outRect.set(m, 0, 0, 0);
                break;
            case RIGHT:
                outRect.set(0, 0, m, 0);
                break;
            case TOP:
                outRect.set(0, m, 0, 0);
                break;
            case BOTTOM:
                outRect.set(0, 0, 0, m);
                break;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Zero means no fill. onDraw runs before the item views draw, so the colour only shows in
        // the gaps.
        if (drawColor != 0) {
            c.drawColor(drawColor);
        }
    }
}
