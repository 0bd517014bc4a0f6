/*
 * Drives the two countdown helpers on Robolectric's paused main looper, advancing virtual time
 * with idle and idleFor so that a sixty-second wait or a day-long countdown runs at once. The
 * button test follows the view's enabled state and label across the wait and the order of the two
 * colour callbacks. The sale test checks the first two listener reports and that the last one is
 * the finish call.
 */
package app.quanqiuwa.bussinessutils.utils;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The send-code wait on the login and password screens, and the sale countdowns. */
@RunWith(RobolectricTestRunner.class)
public class CountTimersTest {

    @Test
    public void theCodeButtonWaitsSixtySecondsThenCanSendAgain() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        CountTimer timer = new CountTimer(button);
        timer.setBackgroundColor(true);
        timer.setBacllkCountTimer(new CountTimer.OnBacllkCountTimer() {
            @Override
            public void startTimerTvColor() {
                calls.add("start");
            }

            @Override
            public void endTimerTvColor() {
                calls.add("end");
            }
        });
        timer.start();
        // idle() runs only what is due now, so the first tick has set the label but no virtual
        // time has passed; the assertion accepts 60 or 59 as the first count shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("59") || button.getText().toString().startsWith("60"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        // 30 plus 31 virtual seconds passes the sixty-second wait with one to spare, while at 30
        // alone the button must still be disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
        assertEquals("restyled once at the start and once at the end", "[start, end]", calls.toString());
    }

    @Test
    public void saleCountdownsReportHoursPastADayAndDaysApart() {
        List<String> ticks = new ArrayList<>();
        // 26 h 5 min 9 s is 93,909 s; the first report keeps every hour as 26:05:09, and the
        // second splits off one day, leaving 02 hours.
        CountDownTimer timer = new CountDownTimer((26 * 3600 + 5 * 60 + 9) * 1000L);
        timer.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String hours, String minutes, String seconds) {
                ticks.add(hours + ":" + minutes + ":" + seconds);
            }

            @Override
            public void onGetDayTime(String days, String hours, String minutes, String seconds) {
                ticks.add(days + "," + hours + ":" + minutes + ":" + seconds);
            }

            @Override
            public void onFinished() {
                ticks.add("over");
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("26:05:09", ticks.get(0));
        assertEquals("01,02:05:09", ticks.get(1));
        // 27 hours is longer than the 26 h 5 min duration, so the countdown has ended and its last
        // report is the finish callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(27));
        assertEquals("over", ticks.get(ticks.size() - 1));
    }
}
