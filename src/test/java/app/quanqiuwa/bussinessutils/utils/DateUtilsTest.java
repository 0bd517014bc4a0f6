/*
 * Checks DateUtils as plain JUnit, with no Android runtime: comparisons of server time strings,
 * second counts from a timestamp to a server end time, and the display parts cut from one full
 * time string.
 */
package app.quanqiuwa.bussinessutils.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time rules that deposit pre-sales, group buys and self pick-up windows rest on. */
public class DateUtilsTest {

    @Test
    public void comparesServerTimesStrictlyOrWithEquality() {
        String start = "2026-05-20 10:00:00";
        assertTrue(DateUtils.isDateOneBigger("2026-05-20 10:00:01", start));
        assertFalse(DateUtils.isDateOneBigger(start, start));
        assertTrue(DateUtils.isDateOneBiggerwithequal(start, start));
        // a bare date is midnight of that day
        assertTrue(DateUtils.isDateOneBigger(start, "2026-05-20"));
        // unreadable or missing times never count as later
        assertFalse(DateUtils.isDateOneBigger("soon", start));
        assertFalse(DateUtils.isDateOneBiggerwithequal(start, null));
    }

    @Test
    public void countsDownFromTheServerEndTime() {
        // parse gives a fixed reference instant, so calSeconds is checked without the real clock:
        // 13:01:01 is 10,861 s after 10:00:00, and an end time already past gives a negative
        // count.
        long now = DateUtils.parse("2026-05-20 10:00:00").getTime();
        assertEquals(3 * 3600 + 61, DateUtils.calSeconds(now, "2026-05-20 13:01:01"));
        assertEquals(-60, DateUtils.calSeconds(now, "2026-05-20 09:59:00"));
        assertEquals(0, DateUtils.calSeconds(now, ""));
        // hours keep counting past a day
        assertEquals("27:01:01", DateUtils.getTimeStr((27 * 3600 + 61) * 1000L + 999));
        assertEquals("00:00:00", DateUtils.getTimeStr(-5));
    }

    @Test
    public void formatsTheDisplayedParts() {
        String t = "2026-05-20 09:05:07";
        assertEquals("05月20日 09:05", DateUtils.getDepositTime(t));
        assertEquals("2026-05-20", DateUtils.getYearToDay(t));
        assertEquals("05-20", DateUtils.getDateTimeFromDate(t));
        assertEquals("09:05", DateUtils.getTimeFromDate(t));
        assertEquals("", DateUtils.getTimeFromDate("yesterday"));
        // The round trip shows that parse and formatLong2String agree on pattern and zone for this
        // value.
        assertEquals(t, DateUtils.formatLong2String(DateUtils.parse(t).getTime()));
    }
}
