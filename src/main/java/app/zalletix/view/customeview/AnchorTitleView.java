/*
 * Shows a scrollable row of titles, each tied to the list position where its section begins, with
 * one title at a time coloured as selected. setAnchors rebuilds the row and selects the first
 * title. A tap selects a title and passes its start position to the listener, while
 * selectByEndPosition maps a list position back to a title without notifying. Both paths use
 * select, which recolours and scrolls the row, and the positions list, which must line up with the
 * titles index for index.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar of anchor titles over a list: tapping a title reports the list position it
 * stands for; scrolling the list selects the title whose section holds the last visible item.
 */
public class AnchorTitleView extends HorizontalScrollView {

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private final LinearLayout container;
    /**
     * Start positions in title order; a tap on index i reports positions.get(i), so there must be
     * at least one entry per title.
     */
    private final List<Integer> positions = new ArrayList<>();
    private OnSelectedListener onSelectedListener;
    /**
     * -1 means nothing is selected, so the next select call always recolours.
     */
    private int selected = -1;

    public AnchorTitleView(Context context) {
        this(context, null);
    }

    public AnchorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The titles live in one inner row, because a HorizontalScrollView holds a single child.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /** The titles and, for each, the list position where its section starts (ascending). */
    public void setAnchors(List<String> titles, List<Integer> startPositions) {
        container.removeAllViews();
        // Copies the given positions, so later changes to the caller's list have no effect here.
        positions.clear();
        positions.addAll(startPositions);
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            title.setOnClickListener(v -> {
                select(index);
                if (onSelectedListener != null) onSelectedListener.onSelected(positions.get(index));
            });
            container.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Reset so that select(0) is not skipped when index 0 was selected before; with no titles,
        // select(0) stops at the child-count check.
        selected = -1;
        select(0);
    }

    /** Selects the last section that starts at or before the given list position. */
    public void selectByEndPosition(int endPosition) {
        // Scans all entries and keeps the last match: with starts [0, 5, 12], position 7 selects
        // index 1 and 12 selects index 2, while a position before the first start selects nothing.
        int index = -1;
        for (int i = 0; i < positions.size(); i++) {
            if (positions.get(i) <= endPosition) index = i;
        }
        // No listener call here, so the list's own scrolling does not trigger another jump in the
        // list.
        if (index >= 0) select(index);
    }

    private void select(int index) {
        // Re-selecting the current title and indexes past the last title are ignored.
        if (index == selected || index >= container.getChildCount()) return;
        selected = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView t = (TextView) container.getChildAt(i);
            t.setTextColor(i == index ? Color.parseColor("#D7000F") : Color.parseColor("#222222"));
        }
        // Scrolls the row so the chosen title's left edge sits at the start.
        smoothScrollTo(container.getChildAt(index).getLeft(), 0);
    }
}
