/*
 * Keeps a phone text field grouped 3-4-4 by rewriting its whole text after every change. A watcher
 * strips the spaces, puts them back before the 4th and 8th digit, and replaces the text only when
 * the result differs. A flag is set during that replacement so the watcher does not format its own
 * change again.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number field that shows the digits as "138 0013 8000": spaces are put in after the 3rd
 * and 7th digit as the user types, so readers strip them with replaceAll(" ", "").
 */
public class SeparatorPhoneEditView extends AppCompatEditText {

    /**
     * True while the watcher writes the text itself, so the afterTextChanged call caused by that
     * replacement returns at once.
     */
    private boolean formatting;

    public SeparatorPhoneEditView(Context context) {
        super(context);
        init();
    }

    public SeparatorPhoneEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two separators.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                // Only spaces are removed; any other character the phone keyboard allows stays and
                // counts as a digit position.
                String digits = s.toString().replaceAll(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Inserts before positions 3 and 7, so "13800138000" becomes "138 0013 8000";
                    // deleting one of the spaces is undone, because the digits are regrouped the
                    // same way.
                    if (i == 3 || i == 7) sb.append(' ');
                    sb.append(digits.charAt(i));
                }
                // Skipping an equal result stops an endless chain of replacements and leaves text
                // that is already grouped untouched.
                if (!sb.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), sb.toString());
                    formatting = false;
                }
            }
        });
    }
}
