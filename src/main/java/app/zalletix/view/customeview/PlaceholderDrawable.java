/*
 * Draws one fixed picture into whatever bounds it is given. The background fills the bounds, and a
 * square one third of the shorter side is centred on top. Alpha and colour filter are applied to
 * both paints alike.
 */
package app.zalletix.view.customeview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Shown while a product picture loads: a flat background with a lighter square in its middle.
 */
public class PlaceholderDrawable extends Drawable {
    private final Paint background = new Paint();
    private final Paint mark = new Paint();

    public PlaceholderDrawable(int backgroundColor, int markColor) {
        background.setColor(backgroundColor);
        mark.setColor(markColor);
        mark.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, background);
        // For bounds of 300 by 180 the side is 60, and a centre x of 150 gives a left edge of 120.
        // Integer division can leave the square one pixel off centre.
        int side = Math.min(b.width(), b.height()) / 3;
        int l = b.centerX() - side / 2, t = b.centerY() - side / 2;
        canvas.drawRect(l, t, l + side, t + side, mark);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints share one alpha, so the mark fades together with the background.
        background.setAlpha(alpha);
        mark.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
        mark.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
