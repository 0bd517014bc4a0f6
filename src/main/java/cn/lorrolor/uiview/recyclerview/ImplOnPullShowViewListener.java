/*
 * Holds whether older messages remain and passes that flag to the pull list, so a pull at the top
 * asks for a refresh only while it is true.
 */
package cn.lorrolor.uiview.recyclerview;

/**
 * What the pull header of the chat list shows: whether older messages remain.
 */
public class ImplOnPullShowViewListener {
    private final XNPullRecyclerView view;
    /**
     * Starts true, so pulling is allowed before any status is set.
     */
    private boolean hasMore = true;

    public ImplOnPullShowViewListener(XNPullRecyclerView view) {
        this.view = view;
    }

    public void setHasMoreStatus(boolean hasMore, boolean showTip) {
        this.hasMore = hasMore;
        // Turning this off makes XNPullRecyclerView.startRefresh ignore drags at the top.
        view.setPullEnabled(hasMore);
    }

    public boolean hasMore() {
        return hasMore;
    }
}
