/*
 * getColoredText copies a String into a new builder, while getDifferentSizeText styles and returns
 * the builder it is given. The two chain as getDifferentSizeText(getColoredText(...), ...).
 */
package app.quanqiuwa.bussinessutils.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

    /** The text with the characters from start to end (exclusive) in color. */
    public static SpannableStringBuilder getColoredText(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // start and end must lie within the text, with start not past end, or setSpan throws. The
        // exclusive flags leave text inserted at either edge unstyled.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** The text with the characters from start to end (exclusive) at size pixels. */
    public static SpannableStringBuilder getDifferentSizeText(SpannableStringBuilder text, int size, int start, int end) {
        text.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
