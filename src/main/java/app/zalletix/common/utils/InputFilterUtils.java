/*
 * Appends an input filter that strips whitespace and a fixed set of ASCII and full-width
 * punctuation from anything typed or pasted. The field's existing filters are kept ahead of the
 * new one.
 */
package app.zalletix.common.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

public class InputFilterUtils {
    private static final Pattern SPECIAL = Pattern.compile("[\\s`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"-]");

    /** Keeps spaces and special characters out of the field; the filters it had stay. */
    public static void setEditTextInhibitInputSpaChat(EditText editText) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!SPECIAL.matcher(String.valueOf(c)).matches()) {
                    kept.append(c);
                }
            }
            // Returning null keeps the input exactly as given, spans included, when nothing was
            // removed. Otherwise the kept characters replace it, so pasting "a b!" inserts "ab".
            return kept.length() == end - start ? null : kept.toString();
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
