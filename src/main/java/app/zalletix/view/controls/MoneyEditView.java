/*
 * Corrects the amount text inside its own TextWatcher before the listener sees it. A leading dot
 * gets a zero in front, and more than two decimals are cut to two; each fix uses setText and moves
 * the cursor to the end. The outside listener always hears beforeTextChanged and afterTextChanged,
 * but hears onTextChanged only when the text needed no fix.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Amount field: digits with at most two decimals; a listener hears every change of the amount.
 */
public class MoneyEditView extends AppCompatEditText {

    public interface TextWatcherCustom extends TextWatcher {
    }

    private TextWatcherCustom listener;

    public MoneyEditView(Context context) {
        super(context);
        init();
    }

    public MoneyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (listener != null) listener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    // setText fires the watcher again with the fixed text: .5 becomes 0.5, which
                    // passes both checks and reaches the listener on that second pass.
                    setText("0" + text);
                    setSelection(getText().length());
                    return;
                }
                int dot = text.indexOf('.');
                // dot + 3 keeps two digits after the point: in 12.345 the dot is at index 2, there
                // are three decimals, and the text becomes 12.34.
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    setText(text.substring(0, dot + 3));
                    setSelection(getText().length());
                    return;
                }
                if (listener != null) listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.afterTextChanged(s);
            }
        });
    }

    public void setTextWatcherCustomListener(TextWatcherCustom listener) {
        this.listener = listener;
    }
}
