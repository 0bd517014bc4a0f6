/*
 * Builds a horizontal row of small text tags, one TextView per addItem call, each on a rounded
 * GradientDrawable. The highlight flag chooses an outline or a fill. The stored margin goes on
 * every tag after the first, so settingMaginLeft must be called before tags are added. clear
 * empties the row, and the next tag becomes the first again.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of small address tags ("默认", "家", "公司", …). A highlighted tag is drawn outlined in
 * the main colour, a plain one filled.
 */
public class AddressTagView extends LinearLayout {
    private int marginLeft;

    public AddressTagView(Context context) {
        this(context, null);
    }

    public AddressTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void clear() {
        removeAllViews();
    }

    /** Gap before every tag but the first. */
    public void settingMaginLeft(int marginLeft) {
        // Read only by later addItem calls; tags already in the row keep their margin.
        this.marginLeft = marginLeft;
    }

    public void addItem(String text, boolean highlight) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // 3dp, used for both the side padding and the corner radius.
        int pad = (int) (getResources().getDisplayMetrics().density * 3);
        tag.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(pad);
        int main = Color.parseColor("#D7000F");
        if (highlight) {
            // A 1px stroke with no fill colour, so the row behind shows through the tag.
            bg.setStroke(1, main);
            tag.setTextColor(main);
        } else {
            bg.setColor(main);
            tag.setTextColor(Color.WHITE);
        }
        tag.setBackground(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Checked before adding, so the first tag, and the first one after clear, gets no gap.
        if (getChildCount() > 0) lp.leftMargin = marginLeft;
        addView(tag, lp);
    }
}
