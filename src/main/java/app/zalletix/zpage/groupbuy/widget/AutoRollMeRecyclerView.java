/*
 * A RecyclerView that advances itself every four seconds. start() posts a task on the view's
 * message queue, and the task smooth-scrolls to its next position and then reposts itself while
 * the view's running and canRun flags are both set. stop() clears running and removes any pending
 * post. The two flags and the one task instance are the state shared between the view and the
 * task. Touch events are not consumed by this view.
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


public class AutoRollMeRecyclerView extends RecyclerView {
    /**
     * Delay in milliseconds, 4 * 1000 = 4000. It is used both for the first post in start and for
     * every repost in run.
     */
    private static final long TIME_AUTO_POLL = 4 * 1000; //轮询时长
    private boolean canRun;  //能否开始轮询
    private boolean running; //是否开始轮询
    /**
     * One task instance per view. stop's removeCallbacks can cancel it only because start and run
     * always post this same object.
     */
    AutoPollTask autoPollTask = new AutoPollTask(this);

    public AutoRollMeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 开启轮询
     */
    public void start() {
        // Removing the pending post first means a second start does not leave two chains of the
        // task reposting themselves.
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
        // Returning false reports the event as not handled, so this view never consumes touch
        // input.
        return false;
    }

    /**
     * 实现了Runnable接口，新建一个静态内部类，防止内存泄露
     */
    public static class AutoPollTask implements Runnable {

        /**
         * A weak reference, so a queued task does not keep the view reachable after nothing else
         * holds it.
         */
        private final WeakReference<AutoRollMeRecyclerView> mReference;
        /**
         * The next adapter position to scroll to. It grows by one per run (1, 2, 3, …) and neither
         * stop nor start resets it, so a restart continues from the last position.
         */
        private int startIndex = 1;

        public AutoPollTask(AutoRollMeRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {

            AutoRollMeRecyclerView recyclerView = mReference.get();
            // A cleared reference or a cleared running flag ends the chain, because no repost
            // happens.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.smoothScrollToPosition(startIndex);
                startIndex++;
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }

        }
    }
}
