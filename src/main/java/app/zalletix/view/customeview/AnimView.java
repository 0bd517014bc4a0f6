/*
 * Draws a bitmap clipped to a circle that shrinks as progress advances. setBitmap stores the
 * source and sizes the drawing rectangle to the full bitmap. upDateSize later shrinks that
 * rectangle by the remaining fraction and rescales the bitmap to match, so the shader maps the
 * whole image into the rectangle. onDraw fills the largest circle that fits the rectangle, which
 * stays anchored at the top-left corner.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class AnimView extends View {
    private Paint paint;
    /**
     * Area the circle is fitted into, anchored at (0,0); while it is null onDraw draws nothing.
     */
    private Rect rect;

    private Bitmap scaledBitmap;

    private Bitmap bitmap;

    public AnimView(Context context) {
        super(context);
        init();
    }

    public AnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        // A null bitmap leaves the previous image and rectangle unchanged.
        if (bitmap != null) {
            this.bitmap = bitmap;
            rect = new Rect();
            rect.top = 0;
            rect.bottom = bitmap.getHeight();
            rect.left = 0;
            rect.right = bitmap.getWidth();
            setBitmapShader(bitmap);
            invalidate();
        }
    }

    /**
     * The shader paints bitmap pixels at their own coordinates from the view origin, and CLAMP
     * repeats edge pixels beyond the bitmap, so the bitmap must be the size of rect for the circle
     * to show the whole image.
     */
    private void setBitmapShader(Bitmap bitmap) {
        scaledBitmap = bitmap;
        BitmapShader bitmapShader = new BitmapShader(bitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect != null) {
            // Radius is half the shorter side with integer division, e.g. a 150x75 rect gives
            // min(37, 75) = 37, centred at (75, 37).
            int radius = rect.height() / 2;
            if (radius > rect.width() / 2) {
                radius = rect.width() / 2;
            }
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        }
    }

    public void upDateSize(long current, long total) {
        if (rect == null) {
            rect = new Rect();
        }
        if (bitmap != null) {
            rect.left = 0;
            // Size scales by the remaining fraction in long arithmetic: a 200x100 bitmap with
            // current 25 of total 100 gives 200*75/100 = 150 by 100*75/100 = 75.
            rect.right = (int) (bitmap.getWidth() * (total - current) / total);
            rect.top = 0;
            rect.bottom = (int) (bitmap.getHeight() * (total - current) / total);
            // Once width or height reaches zero no scaled copy is made, the last shader stays, and
            // onDraw gets a zero radius.
            if (rect.width() > 0 && rect.height() > 0) {
                Bitmap oldScaled = scaledBitmap;
                scaledBitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), false);
                setBitmapShader(scaledBitmap);
                // The previous scaled copy is recycled once the shader no longer uses it.
                if (oldScaled != null && oldScaled != bitmap && oldScaled != scaledBitmap) {
                    oldScaled.recycle();
                }
            }
            invalidate();
        }
    }
}
