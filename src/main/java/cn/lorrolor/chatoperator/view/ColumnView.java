/*
 * Draws four columns whose heights follow a phase looping from 0 to 1 every 600 ms. The columns
 * stay still until start is called, and stop cancels the loop. Each animator update stores the
 * phase and invalidates, so onDraw reads the latest value.
 */
package cn.lorrolor.chatoperator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bouncing columns shown while speech is recognised.
 */
public class ColumnView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
    }

    public void start() {
        // Cancels any running animator first, so repeated start calls never leave two loops
        // running.
        stop();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                phase = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = 4;
        // The width is split into eight slots. Each column is one slot wide and shifted half a
        // slot, leaving gaps between columns.
        float w = getWidth() / (columns * 2f);
        for (int i = 0; i < columns; i++) {
            // Heights run from 30% to 100% of the view, and the quarter-step offset per column
            // staggers them. For example, at phase 0 column 0 is at 30% and column 2 at 100%.
            float h = getHeight() * (0.3f + 0.7f * Math.abs((float) Math.sin((phase + i / 4f) * Math.PI)));
            float left = w * (2 * i + 0.5f);
            canvas.drawRect(left, getHeight() - h, left + w, getHeight(), paint);
        }
    }
}
