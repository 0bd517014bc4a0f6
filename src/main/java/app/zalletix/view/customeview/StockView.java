/*
 * Shows a sales count and a stock count side by side, split by a divider line, and highlights the
 * first number found in each text. The constructor reads styled attributes, inflates the layout,
 * binds the three child views and applies the base text style, so any later call finds the views
 * present. Callers then pass whole strings to setSaleCountContent and setStockContent, which both
 * route through dealNum. That method recolors and resizes the number, abbreviates large values,
 * and shows or hides views. The two only-show flags are shared by all these paths and decide which
 * half may be filled.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockView extends ConstraintLayout {
    @BindView(R.id.saleCount)
    TextView saleCount;
    @BindView(R.id.stock)
    TextView stock;
    @BindView(R.id.line)
    View line;
    /**
     * Color and pixel size applied by spans to the matched number only; the rest of the text keeps
     * the base style set in the constructor.
     */
    private int numTextColor;
    private int numTextSize;
    /**
     * When set, the other half and the divider are hidden, and the content setter for the other
     * half does nothing.
     */
    private boolean onlyShowSale;
    private boolean onlyShowStock;

    public StockView(Context context) {
        this(context, null);
    }

    public StockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the StockView styleable array, 0 to 6, so these
        // indices must match the order declared there.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StockView);
        int textColor = typedArray.getColor(0, getResources().getColor(R.color.black_333333));
        numTextColor = typedArray.getColor(1, getResources().getColor(R.color.clear_bt));
        int textSize = typedArray.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.tv_size_13));
        numTextSize = typedArray.getDimensionPixelSize(3, 0);
        onlyShowSale = typedArray.getBoolean(4, false);
        onlyShowStock = typedArray.getBoolean(5, false);
        int gravity = typedArray.getInt(6, -1);

        // A number size of 0, the default, means no size of its own was given, so the number uses
        // the same size as the surrounding text.
        if (numTextSize == 0) {
            numTextSize = textSize;
        }
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_stock, this);
        ButterKnife.bind(this, view);

        saleCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        stock.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        saleCount.setTextColor(textColor);
        stock.setTextColor(textColor);

        if (onlyShowSale) showOnlySale();

        if (onlyShowStock) showOnlyStock();

        // Gravity applies to the sale count text only; the default of -1 or any other value keeps
        // the layout's own gravity.
        switch (gravity) {
            case 0:
                saleCount.setGravity(Gravity.START);
                break;
            case 1:
                saleCount.setGravity(Gravity.END);
                break;
            case 2:
                saleCount.setGravity(Gravity.CENTER);
                break;
            default:
                break;
        }
    }

    /**
     * Passing false only stores the flag; views hidden earlier stay hidden.
     */
    public void setOnlyShowSale(boolean onlyShowSale) {
        this.onlyShowSale = onlyShowSale;
        if (onlyShowSale) showOnlySale();
    }

    public void setOnlyShowStock(boolean onlyShowStock) {
        this.onlyShowStock = onlyShowStock;
        if (onlyShowStock) showOnlyStock();
    }

    private void showOnlySale() {
        if (line != null) line.setVisibility(GONE);
        if (stock != null) stock.setVisibility(GONE);
    }

    private void showOnlyStock() {
        if (line != null) line.setVisibility(GONE);
        if (saleCount != null) saleCount.setVisibility(GONE);
    }

    private Pattern pattern;

    public void setSaleCountContent(String content) {
        if (!onlyShowStock) {
            dealNum(this.saleCount, content, true);
        }
    }

    public void setStockContent(String content) {
        if (!onlyShowSale) {
            dealNum(stock, content, false);
        }
    }

    /**
     * Only the first run of digits is styled. Example: "12345 sold" matches "12345" at 0..5. As it
     * is at least 10000, it is divided to 1.2345, rounded half up to 1.23, and replaced so the
     * text reads "1.23万 sold". End becomes the index after the symbol, 5, so both spans cover
     * "1.23万". Text with no digits is set unstyled and leaves visibility untouched.
     */
    private void dealNum(TextView tv, String content, boolean isSaleCount) {
        if (content != null && tv != null) {
            Matcher matcher;
            if (pattern == null) pattern = Pattern.compile("\\d+");
            matcher = pattern.matcher(content);
            if (matcher.find()) {
                // A digit run that does not sort after "0" as a string, such as "0", hides this
                // half and the divider, keeping only the other half.
                if (matcher.group().compareTo("0") > 0) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // numbers of 10000 and more are shown in units of ten thousand
                    if (Integer.valueOf(matcher.group()) >= 10000) {
                        String symbol = "万";
                        String mNum = new BigDecimal(matcher.group()).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toString() + symbol;
                        content = content.replace(matcher.group(), mNum);
                        end = content.indexOf(symbol) + 1;
                    }
                    SpannableString spannableString = new SpannableString(content);
                    spannableString.setSpan(new ForegroundColorSpan(numTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(numTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(spannableString);
                    tv.setVisibility(VISIBLE);
                    // The divider comes back only when neither flag is set and both halves are
                    // visible, so filling one half never shows a line next to a hidden half.
                    if (!onlyShowSale && !onlyShowStock && saleCount.getVisibility() == VISIBLE && stock.getVisibility() == VISIBLE) {
                        line.setVisibility(VISIBLE);
                    }
                } else {
                    if (isSaleCount) {
                        showOnlyStock();
                    } else {
                        showOnlySale();
                    }
                }
            } else tv.setText(content);
        }
    }
}
