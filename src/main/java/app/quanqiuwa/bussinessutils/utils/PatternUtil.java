/*
 * Format checks for mainland mobile numbers and resident ID numbers; a null input fails both.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.regex.Pattern;

public class PatternUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The day is checked only to lie in 01-31, not against the month, so 0231 passes this pattern.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** An 18-digit resident ID number with a valid birth date shape and check digit. */
    public static boolean isIdCardNum(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        // The regex has already made the first 17 characters digits. Their weighted sum mod 11
        // picks the expected last character, e.g. a remainder of 2 expects 'X', and a lower-case x
        // is accepted.
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK[sum % 11];
    }
}
