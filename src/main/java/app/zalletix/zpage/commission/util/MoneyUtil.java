/*
 * Divides fen by 100 in BigDecimal and rounds half up to cents.
 */
package app.zalletix.zpage.commission.util;

import java.math.BigDecimal;

/**
 * Money from fen to yuan for display: two decimals at most, trailing zeros dropped (1050 is
 * "10.5", 0 is "0").
 */
public class MoneyUtil {

    public static String toNormalMoney(double fen) {
        BigDecimal yuan = BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
        // Anything under half a fen rounds to zero: 0.4 becomes 0.00 and is returned as "0".
        if (yuan.signum() == 0) {
            return "0";
        }
        // 1234.5 gives "12.35"; toPlainString keeps 100000 as "1000", not 1E+3, after stripping.
        return yuan.stripTrailingZeros().toPlainString();
    }
}
