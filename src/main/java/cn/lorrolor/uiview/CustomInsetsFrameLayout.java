/*
 * Reports height changes to a single listener from onSizeChanged; setViewChaneListener replaces
 * any earlier listener, and passing null stops the reports.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat window's root: tells when its height shrinks (soft keyboard shown) or grows back.
 */
public class CustomInsetsFrameLayout extends FrameLayout {
    private ViewChangeListener listener;

    public interface ViewChangeListener {
        void inputShow(boolean showHide);
    }

    public CustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewChaneListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so the initial sizing is not reported, and width-only
        // changes are ignored. A shrink from 1800 to 1000 sends true; growing back sends false.
        if (listener != null && oldh != 0 && h != oldh) {
            listener.inputShow(h < oldh);
        }
    }
}
