/*
 * Pins down the display rules of BusinessUtils.getPrice, NumUtils.formatNum and
 * PhoneUtils.blurPhone with input and output pairs, including inputs that are empty, not numbers,
 * short or null.
 */
package app.zalletix.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** How amounts, counts and phone numbers are shown. */
public class DisplayFormatTest {

    @Test
    public void pricesDropNeedlessZeros() {
        BusinessUtils utils = BusinessUtils.getInstance();
        // Trailing zeros of the decimals go, along with a decimal point left bare: "10.00" becomes
        // "10" and "9.50" becomes "9.5".
        assertEquals("10", utils.getPrice("10.00"));
        assertEquals("9.5", utils.getPrice("9.50"));
        assertEquals("100", utils.getPrice("100"));
        // Input that is empty or not a number shows as "0" instead of failing.
        assertEquals("0", utils.getPrice(""));
        assertEquals("0", utils.getPrice("n/a"));
    }

    @Test
    public void countsFromTenThousandAreShownIn10k() {
        assertEquals("3", NumUtils.formatNum("3.0"));
        assertEquals("9999", NumUtils.formatNum("9999"));
        // From 10000 up the count is divided by 10000 and suffixed with 万. 10000 gives 1.0, shown
        // as "1".
        assertEquals("1万", NumUtils.formatNum("10000"));
        // 12500 gives 1.25, shown with one decimal as 1.3, so the half is rounded up.
        assertEquals("1.3万", NumUtils.formatNum("12500"));
        // A count that is not a number is shown as it came.
        assertEquals("many", NumUtils.formatNum("many"));
    }

    @Test
    public void phoneNumbersHideTheMiddleDigits() {
        // An 11-digit number keeps its first three and last four digits; the four in between
        // become "****".
        assertEquals("138****5678", PhoneUtils.blurPhone("13812345678"));
        // A shorter number, here seven digits, is returned unchanged, and null stays null.
        assertEquals("1381234", PhoneUtils.blurPhone("1381234"));
        assertEquals(null, PhoneUtils.blurPhone(null));
    }
}
