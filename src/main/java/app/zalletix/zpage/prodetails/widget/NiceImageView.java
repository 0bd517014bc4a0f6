/*
 * Draws the picture and then, when a width is set, a stroked rectangle in a fixed colour, inset by
 * half the stroke so the whole border lies inside the view. setBorderWidth converts dp to pixels
 * with the display density, then redraws.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A poster thumbnail: a picture with a border that shows it is chosen.
 */
public class NiceImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFE8382F);
    }

    /** Border width in dp; 0 for none. */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth * getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            // Example: 2 dp at density 3 gives a 6 px stroke centred 3 px in, so it covers pixels
            // 0 to 6 from each edge.
            float half = borderWidth / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
