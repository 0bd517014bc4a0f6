/*
 * Wraps a RecyclerView that fills this FrameLayout and turns its scroll states into pull events: a
 * drag that starts at the top calls OnPullListener.onRefresh, and coming to rest at the bottom
 * calls onLoadMore. The refreshing flag keeps onRefresh to one call until refreshFinish clears it.
 * pullEnabled, set through ImplOnPullShowViewListener, stops refreshes once no older messages
 * remain. Every touch-down on the list is reported to OnTouchRecycleListener before normal
 * dispatch, and the layout manager and adapter are set through this view onto the inner list.
 */
package cn.lorrolor.uiview.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The chat list: a RecyclerView that asks for older messages when it is pulled at its top
 * (OnPullListener.onRefresh, once until refreshFinish) and tells when the user touches it.
 */
public class XNPullRecyclerView extends FrameLayout {
    private final RecyclerView recyclerView;
    private OnPullListener onPullListener;
    private OnTouchRecycleListener onTouchRecycleListener;
    private ImplOnPullShowViewListener showViewListener;
    /**
     * True from the refresh request until the caller calls refreshFinish; while it is true,
     * further drags at the top don't request again.
     */
    private boolean refreshing;
    private boolean pullEnabled = true;

    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnTouchRecycleListener {
        void onTouchRecycleDown();
    }

    public XNPullRecyclerView(Context context) {
        this(context, null);
    }

    public XNPullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // canScrollVertically(-1) being false means the list can't move further up, so it
                // shows its first item; the check runs when a drag starts, not while it moves.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !rv.canScrollVertically(-1)) {
                    startRefresh();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && onPullListener != null) {
                    // onLoadMore has no guard flag, so it fires again each time scrolling stops at
                    // the bottom.
                    onPullListener.onLoadMore();
                }
            }
        });
    }

    private void startRefresh() {
        // A missing listener leaves refreshing false, so a listener set later still gets the next
        // pull.
        if (!refreshing && pullEnabled && onPullListener != null) {
            refreshing = true;
            onPullListener.onRefresh();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener hears each first finger down before the list gets the event, so it runs
        // even when the list consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onTouchRecycleListener != null) {
            onTouchRecycleListener.onTouchRecycleDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public LinearLayoutManager getmLayoutManager() {
        // The cast throws ClassCastException if a layout manager other than a LinearLayoutManager
        // was set directly on the list returned by getRecyclerView.
        return (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public boolean isScrolling() {
        // Dragging and settling both count as scrolling.
        return recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    public void refreshFinish() {
        refreshing = false;
    }

    /**
     * Package-private, so it is set from within this package, as ImplOnPullShowViewListener does.
     */
    void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setOnPullShowViewListener(ImplOnPullShowViewListener listener) {
        showViewListener = listener;
    }

    public void setOnTouchRecycleListener(OnTouchRecycleListener listener) {
        onTouchRecycleListener = listener;
    }
}
