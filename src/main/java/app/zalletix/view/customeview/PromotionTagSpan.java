/*
 * Replaces its text range with a bitmap scaled to the font's ascent-to-descent height. getSize
 * reserves that width plus the margin, and draw paints the picture at the current x.
 */
package app.zalletix.view.customeview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Puts a promotion tag picture in front of a product name, vertically centred on the text line,
 * followed by a gap of marginRight pixels.
 */
public class PromotionTagSpan extends ReplacementSpan {
    private final Bitmap bitmap;
    private final int marginRight;

    public PromotionTagSpan(Bitmap bitmap, int marginRight) {
        this.bitmap = bitmap;
        this.marginRight = marginRight;
    }

    private int scaledWidth(Paint paint) {
        // A missing or zero-height bitmap gives width 0, so getSize reserves only the margin and
        // the division by zero is avoided.
        if (bitmap == null || bitmap.getHeight() == 0) return 0;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        // Keeps the aspect ratio: a 60 by 30 bitmap with a text height of 40 becomes 80 wide.
        return bitmap.getWidth() * h / bitmap.getHeight();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the span never alters the line height.
        return scaledWidth(paint) + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (bitmap == null) return;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int h = fm.descent - fm.ascent;
        int w = scaledWidth(paint);
        // y is the baseline and ascent is negative, so the picture's top meets the font's ascent
        // and its height h reaches down to the descent.
        int t = y + fm.ascent;
        canvas.drawBitmap(bitmap, null, new android.graphics.Rect((int) x, t, (int) x + w, t + h), paint);
    }
}
