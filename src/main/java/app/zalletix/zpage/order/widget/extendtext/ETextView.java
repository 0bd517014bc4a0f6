/*
 * Folds the text by measuring it with a StaticLayout at the width passed to initWidth. It then
 * shows either a cut prefix with an ellipsis and a colored open suffix, or the full text with a
 * colored close suffix. initWidth must be called before setOriginalText, because show runs at once
 * and falls back to plain text while that width minus padding is zero or less. The color and
 * new-line setters only take effect at the next show.
 */
package app.zalletix.zpage.order.widget.extendtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * Text folded to a number of lines with a "展开" suffix; a tap opens it in full with a "收起"
 * suffix (on a new line when closeInNewLine is set), and the next tap folds it again.
 */
public class ETextView extends AppCompatTextView {

    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";
    private CharSequence originalText = "";
    private int initWidth;
    private int maxLines;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    private boolean opened;

    public ETextView(Context context) {
        this(context, null);
    }

    public ETextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A maxLines of zero or less, including the unset default, means one line.
        if (maxLines <= 0) {
            maxLines = 1;
        }
        openSuffixColor = closeSuffixColor = getCurrentTextColor();
        setOnClickListener(v -> {
            opened = !opened;
            show();
        });
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The TextView itself never limits lines, so the opened text is not clipped; folding is
        // done by cutting the text in show.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        // New text always starts folded, and null is shown as empty.
        originalText = text == null ? "" : text;
        opened = false;
        show();
    }

    private void show() {
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(originalText);
            return;
        }
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Text that fits needs no suffix and is shown unchanged whether or not opened is set.
        if (layout.getLineCount() <= maxLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (opened) {
            sb.append(originalText).append(closeInNewLine ? "\n" : "");
            int start = sb.length();
            // trim drops the leading space, so without closeInNewLine the close word follows the
            // text directly.
            sb.append(CLOSE_SUFFIX.trim());
            sb.setSpan(new ForegroundColorSpan(closeSuffixColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Example: with maxLines 2 and the second line spanning characters 40 to 80, end
            // starts at 80 and steps back until characters 40 to end, plus the width of the
            // ellipsis and open suffix, fit inside width.
            int end = layout.getLineEnd(maxLines - 1);
            float suffixWidth = getPaint().measureText("…" + OPEN_SUFFIX);
            while (end > 0 && getPaint().measureText(originalText, layout.getLineStart(maxLines - 1), end) + suffixWidth > width) {
                end--;
            }
            sb.append(originalText.subSequence(0, end)).append("…");
            int start = sb.length();
            sb.append(OPEN_SUFFIX);
            sb.setSpan(new ForegroundColorSpan(openSuffixColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(sb);
    }
}
