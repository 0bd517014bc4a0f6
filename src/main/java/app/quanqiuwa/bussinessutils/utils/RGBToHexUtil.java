/*
 * Formats colour channels as an upper-case hex colour. & 0xff keeps each channel's low byte, so
 * 256 becomes 00.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.Locale;

public class RGBToHexUtil {
    /** (255, 0, 51) becomes "#FF0033". */
    public static String convertRGBToHex(int r, int g, int b) {
        return String.format(Locale.US, "#%02X%02X%02X", r & 0xff, g & 0xff, b & 0xff);
    }
}
