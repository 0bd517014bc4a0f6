/*
 * An image view that, each time its size changes, reports three things to its OnLimitListener: a
 * height limit of one third of the screen height, its left padding and its own layout params. The
 * listener can change those params to fit the picture into the row.
 */
package cn.lorrolor.utils.common;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A message picture: when laid out it hands its size limits to the listener, which keeps large
 * pictures within the row.
 */
public class RoundedImageView extends AppCompatImageView {
    private OnLimitListener onLimitListener;

    public interface OnLimitListener {
        void onLimit(int heightMaxLimit, int leftPadding, ViewGroup.LayoutParams imgLayoutParams);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLimitListener(OnLimitListener listener) {
        onLimitListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped when no listener is set yet or the view has no layout params, so a listener set
        // after layout hears only later size changes.
        if (onLimitListener != null && getLayoutParams() != null) {
            // A 1920 px tall screen gives a limit of 640 px; integer division drops any remainder.
            int maxHeight = getResources().getDisplayMetrics().heightPixels / 3;
            onLimitListener.onLimit(maxHeight, getPaddingLeft(), getLayoutParams());
        }
    }
}
