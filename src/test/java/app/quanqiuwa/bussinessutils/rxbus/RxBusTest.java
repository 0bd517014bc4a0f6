/*
 * Robolectric tests of RxBus that use one subscriber with a plain and a sticky main-thread handler
 * for the same event type. The first test checks that a post from a worker thread reaches the
 * plain handler only after the main looper runs, and that unregistering drops a post still queued.
 * The second checks that a late subscriber's sticky handler gets only the last of two earlier
 * posts, while its plain handler gets nothing.
 */
package app.quanqiuwa.bussinessutils.rxbus;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bus the cart, home and order screens refresh each other through. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    static class CartChanged {
        final int count;

        CartChanged(int count) {
            this.count = count;
        }
    }

    static class Screen {
        final List<Integer> seen = new ArrayList<>();
        final List<Integer> stickySeen = new ArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(CartChanged event) {
            seen.add(event.count);
        }

        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void onSticky(CartChanged event) {
            stickySeen.add(event.count);
        }
    }

    @Test
    public void mainThreadSubscribersHearPostsFromAnyThreadUntilUnregistered() throws Exception {
        Screen screen = new Screen();
        RxBus.getDefault().register(screen);
        Thread worker = new Thread(() -> RxBus.getDefault().post(new CartChanged(2)));
        worker.start();
        // join makes sure the post has happened before the assertions and the looper run.
        worker.join();
        assertTrue("delivered on the main thread only", screen.seen.isEmpty());
        // The main looper holds the delivery until idle runs it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.seen.size());
        assertEquals(2, (int) screen.seen.get(0));

        // Posted on the main thread but still queued, so unRegister before idle must keep it from
        // being delivered.
        RxBus.getDefault().post(new CartChanged(3));
        RxBus.getDefault().unRegister(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an event still queued for a screen that left is dropped", 1, screen.seen.size());
    }

    @Test
    public void stickySubscribersGetTheLastEventPostedBeforeTheyRegistered() {
        RxBus.getDefault().post(new CartChanged(5));
        RxBus.getDefault().post(new CartChanged(6));
        Screen late = new Screen();
        RxBus.getDefault().register(late);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, late.stickySeen.size());
        assertEquals(6, (int) late.stickySeen.get(0));
        assertTrue(late.seen.isEmpty());
        // Unregistering keeps this subscriber from hearing events from later tests on the shared
        // default bus.
        RxBus.getDefault().unRegister(late);
    }
}
