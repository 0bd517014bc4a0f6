/*
 * A FrameLayout whose height is pushed in from outside through setTargetHeight.
 */
package cn.lorrolor.chatoperator.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The container of the extension panels; its height follows the soft keyboard's.
 */
public class IpFuncContainer extends FrameLayout {

    public IpFuncContainer(Context context) {
        super(context);
    }

    public IpFuncContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Ignored when the view has no layout params yet, or when the height is zero or negative.
        // A failed keyboard measurement therefore never shrinks the container to nothing.
        if (params != null && height > 0) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
