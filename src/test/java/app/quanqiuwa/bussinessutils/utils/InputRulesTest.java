/*
 * Plain JUnit checks of PatternUtil's phone and ID number rules, and of how BaseParser and
 * StringUtils handle loose server values.
 */
package app.quanqiuwa.bussinessutils.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks and conversions of what the user types and the server sends. */
public class InputRulesTest {

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        assertTrue(PatternUtil.isMobileNO("13812345678"));
        assertTrue(PatternUtil.isMobileNO("19912345678"));
        // The second digit decides: 13x and 19x pass, 12x fails; exactly eleven digits with no
        // spaces are required, and null gives false rather than an exception.
        assertFalse(PatternUtil.isMobileNO("12812345678"));
        assertFalse(PatternUtil.isMobileNO("1381234567"));
        assertFalse(PatternUtil.isMobileNO("138 1234 5678"));
        assertFalse(PatternUtil.isMobileNO(null));
    }

    @Test
    public void checksTheIdNumberCheckDigit() {
        assertTrue(PatternUtil.isIdCardNum("11010519491231002X"));
        assertTrue(PatternUtil.isIdCardNum("11010519491231002x"));
        // The same seventeen digits with another last character fail, so the check character is
        // computed, not just shaped; a birth month of 13 fails as well.
        assertFalse(PatternUtil.isIdCardNum("110105194912310021"));
        assertFalse(PatternUtil.isIdCardNum("11010519491331002X"));
    }

    @Test
    public void parsesServerNumbersWithDefaults() {
        // Surrounding spaces are trimmed, text that is not a number gives the default passed
        // first, and the one-argument forms default to zero.
        assertEquals(3, BaseParser.parseInt(1, " 3 "));
        assertEquals(1, BaseParser.parseInt(1, "express"));
        assertEquals(0, BaseParser.parseInt(null));
        assertEquals(12.5, BaseParser.parseDouble("12.50"), 0);
        assertEquals(0.0, BaseParser.parseDouble(""), 0);
        assertEquals(7L, BaseParser.parseLong(7L, null));
        assertTrue(StringUtils.isEquals(null, null));
        assertFalse(StringUtils.isEquals("1", null));
        assertFalse(StringUtils.isEmpty(" "));
    }
}
