/*
 * A NestedScrollView that adds nothing beyond the two constructors; the AttributeSet one is what
 * lets it be declared in XML layouts.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The order confirmation's scroll container.
 */
public class SpringScrollView extends NestedScrollView {
    public SpringScrollView(Context context) {
        super(context);
    }

    public SpringScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
