/*
 * Works in BigDecimal, so the decimal text is not rounded through binary floating point. The 10000
 * cut-off and the single rounding step, half up to one decimal, are the only branches.
 */
package app.zalletix.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumUtils {
    /**
     * A count for display: whole numbers without decimals ("3.0" gives "3"), from ten thousand on
     * in 万 with one decimal ("12500" gives "1.3万", "20000" gives "2万"). Text that is not a
     * number is returned as it is.
     */
    public static String formatNum(String num) {
        BigDecimal value;
        try {
            // Null input also lands in the catch, because trim throws a NullPointerException, so
            // null comes back as null.
            value = new BigDecimal(num.trim());
        } catch (RuntimeException e) {
            return num;
        }
        if (value.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return plain(value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP)) + "万";
        }
        return plain(value);
    }

    private static String plain(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        // stripTrailingZeros turns 20 into 2E+1, which has scale -1. setScale(0) brings it back to
        // scale 0 before printing, which gives "20".
        return stripped.scale() < 0 ? stripped.setScale(0).toPlainString() : stripped.toPlainString();
    }
}
