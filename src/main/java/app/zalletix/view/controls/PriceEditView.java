package app.zalletix.view.controls;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Edit field for prices. Every constructor installs the numeric type and price filter, so XML and
 * code creation behave the same.
 */
public class PriceEditView extends AppCompatEditText {
    public PriceEditView(Context context) {
        super(context);
        initInputFilter();
    }

    public PriceEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputFilter();

    }

    public PriceEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputFilter();
    }


    private void initInputFilter() {
        // Sets the number class together with the decimal flag, so a numeric keyboard with a
        // decimal separator is shown.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] filters = {new PriceInputFilter()};
        // Replaces any filters set from XML, such as maxLength, with the price filter alone.
        setFilters(filters);
    }


}
