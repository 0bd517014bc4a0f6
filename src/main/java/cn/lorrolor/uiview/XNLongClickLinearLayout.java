/*
 * Adds no behaviour to LinearLayout; both constructors forward unchanged, and the attribute one is
 * what layout inflation calls.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A message bubble of several children that is long-clicked as one.
 */
public class XNLongClickLinearLayout extends LinearLayout {
    public XNLongClickLinearLayout(Context context) {
        super(context);
    }

    public XNLongClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
