/*
 * Measures itself as a square by passing the width spec as the height spec too.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A square frame: its height follows its width.
 */
public class AspectRatioLayout extends FrameLayout {

    public AspectRatioLayout(Context context) {
        super(context);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a width spec of exactly 300 px the height also becomes 300 px; the parent's height
        // spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
