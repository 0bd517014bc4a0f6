/*
 * Inner RecyclerView that takes turns with an outer scrolling parent over vertical drags,
 * coordinated through the shared NestScrollHelper instance keyed by a parent tag. After
 * bindParentRecycleTag registers it, the helper calls onChildDeal and onParentDeal to hand
 * scrolling back and forth, and onTop to scroll back to the first item. While it owns scrolling,
 * each gesture asks the parent not to intercept, and a horizontal move or a downward pull at the
 * top hands control back.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.zalletix.zpage.decoration.help.NestScrollHelper;

public class ChildRecyclerView extends RecyclerView implements NestScrollHelper.NestScrollChangeListener,
        NestScrollHelper.ScrollTopListener {

    /**
     * Minimum downward travel in pixels, while already at the top, before control goes back to the
     * parent; a move from y 100 to 106 qualifies.
     */
    private static final int scrollThreshold = 6;

    private NestScrollHelper nestScrollHelper;
    /**
     * True while this list owns vertical scrolling; read at each ACTION_DOWN to decide whether the
     * parent may intercept.
     */
    private boolean disallowIntercept = false;

    private  int startY, startX;
    private  int parentRecycleTag = 0;

    public ChildRecyclerView(Context context) {
        super(context);
        init();
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        nestScrollHelper = NestScrollHelper.getInstance();

    }


    /**
     * Must run before the helper can reach this view; until then parentRecycleTag stays 0 for
     * dispatchToParent.
     */
    public void bindParentRecycleTag(int tag) {
        this.parentRecycleTag = tag;
        nestScrollHelper.registNestScrollChangeListener(tag, this);
        nestScrollHelper.registScrollTopListener(tag, this);
    }


    //准备开始处理滑动
    public void startDealScroll() {
        disallowIntercept = true;
        nestScrollHelper.dispatchToParent(parentRecycleTag, false);
    }

    //申请结束当前处理滑动
    public void stopDealScroll() {
        disallowIntercept = false;
        nestScrollHelper.dispatchToParent(parentRecycleTag, true);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                startX = (int) ev.getX();
                getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //一次关联结束
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int endY = (int) ev.getY(); //终点Y坐标
                int endX = (int) ev.getX(); //终点X坐标
                int w = Math.abs(endX - startX);
                // Any sideways pixel lifts the intercept block for this gesture while leaving
                // disallowIntercept set, so the parent can claim horizontal drags.
                if (disallowIntercept && w > 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (disallowIntercept && !canScrollVertically(-1) && endY - startY >= scrollThreshold) {
                    //到顶自动放开拦截
                    stopDealScroll();
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onChildDeal() {
        startDealScroll();
    }

    @Override
    public void onParentDeal() {
        stopDealScroll();
    }

    @Override
    public void onTop() {
        smoothScrollToPosition(0);
    }
}
