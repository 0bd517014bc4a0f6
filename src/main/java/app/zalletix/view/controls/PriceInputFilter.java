/*
 * Rejects any edit to a price field whose resulting text would not be digits with an optional dot
 * and at most two decimals, by checking the whole text as it would look after the edit.
 */
package app.zalletix.view.controls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A price: digits with at most two decimals and no leading dot.
 */
public class PriceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the incoming text into the current text in place of dstart..dend, so the check
        // sees the whole new value: typing 5 after "12.3" gives "12.35" and is kept, while one
        // more digit gives "12.355" and is refused.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Deleting everything is allowed, so the field can be cleared.
        if (result.isEmpty()) return null;
        // null keeps the edit as typed; the empty string drops the inserted text, so the field
        // stays as it was.
        return result.matches("\\d+(\\.\\d{0,2})?") ? null : "";
    }
}
