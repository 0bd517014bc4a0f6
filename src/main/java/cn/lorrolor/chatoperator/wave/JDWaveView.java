/*
 * Draws a sine wave across the view, with a height that follows the last input volume. While phase
 * shifting is on, each draw advances the phase and schedules the next frame 50 ms later, so the
 * wave scrolls until stopped.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sound wave following the recording volume.
 */
public class JDWaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    private float phase;
    private boolean shifting;

    public JDWaveView(Context context) {
        this(context, null);
    }

    public JDWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E88E5);
        paint.setStrokeWidth(3);
    }

    public void input(int volume) {
        // Volume is clamped to 0..30, the range the amplitude formula in onDraw expects.
        this.volume = Math.max(0, Math.min(volume, 30));
        invalidate();
    }

    public void startPhaseShifting() {
        shifting = true;
        invalidate();
    }

    public void stopPhaseShifting() {
        shifting = false;
        volume = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        // Amplitude runs from a tenth of half the height up to all of it: with a height of 200,
        // volume 0 gives 10, 15 gives 55 and 30 gives 100.
        float amp = mid * (0.1f + volume / 30f * 0.9f);
        float lastX = 0, lastY = mid;
        // Segments are drawn every 4 pixels, the first one starting from (0, mid).
        for (int x = 1; x <= getWidth(); x += 4) {
            float y = mid + amp * (float) Math.sin(x / 30f + phase);
            canvas.drawLine(lastX, lastY, x, y, paint);
            lastX = x;
            lastY = y;
        }
        // Once the flag is cleared the next draw posts no further frame, so the loop ends;
        // stopPhaseShifting also zeroes the volume, leaving a low, still wave.
        if (shifting) {
            phase += 0.3f;
            postInvalidateDelayed(50);
        }
    }
}
