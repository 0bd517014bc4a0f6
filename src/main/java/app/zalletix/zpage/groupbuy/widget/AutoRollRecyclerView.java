/*
 * A RecyclerView that advances itself every four seconds. start() posts a task, and the task
 * smooth-scrolls two positions further on each run and reposts itself while running and canRun are
 * both set. stop() clears running and removes the pending post, so the flags and the single task
 * instance are the state the view and task share. Touch events are not consumed by this view.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * @function 自带定时器的轮询view，轮翻item
 */


public class AutoRollRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds, 4 * 1000 = 4000, for the first post and for every repost.
     */
    private static final long TIME_AUTO_POLL = 4 * 1000; //轮询时长
    private boolean canRun;  //能否开始轮询
    private boolean running; //是否开始轮询
    /**
     * One shared instance, so the removeCallbacks call in stop cancels exactly what start and run
     * posted.
     */
    AutoPollTask autoPollTask = new AutoPollTask(this);

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 开启轮询
     */
    public void start() {
        // Stopping first prevents two repost chains from running at once when start is called
        // again.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        //touch事件不消费
        motionEvent.getAction();
        // Returning false leaves every touch event unconsumed by this view.
        return false;
    }

    /**
     * 实现了Runnable接口，新建一个静态内部类，防止内存泄露
     */
    public static class AutoPollTask implements Runnable {

        /**
         * Held weakly so a task still waiting in the queue does not keep the view alive.
         */
        private final WeakReference<AutoRollRecyclerView> mReference;
        /**
         * Target position, stepping by two per run: 2, 4, 6, …. It is never reset, so restarting
         * resumes from the last value.
         */
        private int startIndex = 2;

        public AutoPollTask(AutoRollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoRollRecyclerView recyclerView = mReference.get();
            // The chain ends without a repost once the view is collected or running is false.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.smoothScrollToPosition(startIndex);
                startIndex += 2;
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }

        }
    }
}
