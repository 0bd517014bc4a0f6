/*
 * Null-tolerant string checks and a comma joiner.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.List;

public class StringUtils {

    /** True for null or a string of length 0 (a blank string is not empty). */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality: two nulls are equal, a null and a string are not. */
    public static boolean isEquals(String actual, String expected) {
        return actual == null ? expected == null : actual.equals(expected);
    }

    /** Joins the items with commas; a null or empty list gives "". */
    public static String join(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Commas go only between items, so ["a", "b"] gives "a,b", and a null item appears as
        // "null".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
