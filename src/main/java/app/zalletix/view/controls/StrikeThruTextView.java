/*
 * Draws its text struck through, by setting the strike-through flag on its paint once at creation.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a line through it (an original price).
 */
public class StrikeThruTextView extends AppCompatTextView {

    public StrikeThruTextView(Context context) {
        super(context);
        // ORs the flag in, so the flags already on the paint stay set.
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
