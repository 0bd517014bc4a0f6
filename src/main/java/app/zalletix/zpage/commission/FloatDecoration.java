/*
 * Gives every row, the last one included, a bottom gap of space pixels and no offset on the other
 * sides.
 */
package app.zalletix.zpage.commission;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the rows of the sales detail.
 */
public class FloatDecoration extends RecyclerView.ItemDecoration {
    /**
     * Set once, so every row gets the same gap.
     */
    private final int space;

    public FloatDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
