/*
 * Singleton of business helpers; getPrice tidies amount text for display.
 */
package app.zalletix.common.utils;

import java.math.BigDecimal;

public class BusinessUtils {
    private static final BusinessUtils INSTANCE = new BusinessUtils();

    public static BusinessUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A money amount for display without needless zeros: "10.00" gives "10", "9.50" gives "9.5";
     * empty or unreadable text gives "0".
     */
    public String getPrice(String price) {
        if (price == null || price.trim().isEmpty()) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
            // For "100", stripping zeros gives 1E+2 with scale -2; setScale(0) brings it back to
            // scale 0, so the output is "100".
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }
}
