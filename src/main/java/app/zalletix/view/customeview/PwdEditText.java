/*
 * An edit box whose text watcher reports the whole text once it reaches exactly six characters.
 * Input is limited by a length filter, and a numeric, masked keyboard is requested. The listener
 * may be set at any time; with none set, a complete entry is simply not reported.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Pay-password box: takes up to six digits and reports the password once all six are in.
 */
public class PwdEditText extends AppCompatEditText {
    private static final int LENGTH = 6;

    public interface OnTextInputListener {
        void onComplete(String result);
    }

    private OnTextInputListener onTextInputListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requests a number keyboard and hides the typed digits as a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter trims any insert that would go past six characters, so a pasted longer
        // string is cut to six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length becomes six. Deleting a digit and typing it again
                // reports again, and so does setting six characters from code.
                if (s.length() == LENGTH && onTextInputListener != null) {
                    onTextInputListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener onTextInputListener) {
        this.onTextInputListener = onTextInputListener;
    }
}
