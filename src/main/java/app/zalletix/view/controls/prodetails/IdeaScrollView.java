/*
 * A NestedScrollView with only the two standard constructors and no change in behaviour, so
 * layouts can name it as its own type.
 */
package app.zalletix.view.controls.prodetails;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The product detail page's scroll container (goods, reviews, details one under another).
 */
public class IdeaScrollView extends NestedScrollView {

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
