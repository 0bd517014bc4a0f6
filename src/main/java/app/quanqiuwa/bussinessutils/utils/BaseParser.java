/*
 * Each parser trims the text and returns its default on any RuntimeException, which covers a null
 * string as well as malformed text.
 */
package app.quanqiuwa.bussinessutils.utils;

/** Number parsing that gives a default instead of throwing on null or malformed text. */
public class BaseParser {

    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    public static int parseInt(int defValue, String value) {
        try {
            // " 42 " gives 42, while "4.2" or "2147483648" (past the int range) gives defValue.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static long parseLong(long defValue, String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(0.0, value);
    }

    public static double parseDouble(double defValue, String value) {
        try {
            // Accepts every form Double.parseDouble reads, such as "1e3" giving 1000.0, or "NaN".
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
