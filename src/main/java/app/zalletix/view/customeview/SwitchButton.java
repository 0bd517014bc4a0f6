/*
 * Adds nothing to SwitchCompat beyond its two constructors, so it behaves and styles exactly like
 * that widget.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/** An on/off switch (default address, pre-sale agreement). */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
