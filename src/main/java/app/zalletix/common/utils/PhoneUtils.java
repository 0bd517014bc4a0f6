/*
 * Masks a phone-like string for display by replacing the four characters after the first three;
 * null comes back unchanged.
 */
package app.zalletix.common.utils;

public class PhoneUtils {
    /** Hides the 4th to 7th characters: "13812345678" becomes "138****5678"; shorter text stays as it is. */
    public static String blurPhone(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
