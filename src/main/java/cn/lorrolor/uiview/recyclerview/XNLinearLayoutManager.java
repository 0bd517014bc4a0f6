/*
 * Lays the chat list out as a plain LinearLayoutManager, but an IndexOutOfBoundsException thrown
 * while laying out children has its stack trace printed instead of crashing the app.
 */
package cn.lorrolor.uiview.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The chat list's layout manager: a list that survives the adapter changing during layout.
 */
public class XNLinearLayoutManager extends LinearLayoutManager {

    public XNLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
