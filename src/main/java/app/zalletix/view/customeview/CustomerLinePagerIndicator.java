/*
 * Extends the pager line indicator so that, after setGradientColor, the line is painted with a
 * horizontal gradient across its current rectangle. The shader is rebuilt on each draw from the
 * superclass's line rectangle, so the gradient follows the line as it moves and changes width.
 * Until that call it draws exactly as the superclass does.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab line under the app's pager titles; besides plain colours it can be drawn as a
 * left-to-right gradient.
 */
public class CustomerLinePagerIndicator extends LinePagerIndicator {
    private int startColor, endColor;
    private boolean gradient;

    public CustomerLinePagerIndicator(Context context) {
        super(context);
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        gradient = true;
        // Also sets the plain colour to the start colour; once set, gradient mode stays on.
        setColors(startColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient) {
            // Runs before super.onDraw, so the paint already carries the new shader when the line
            // is drawn.
            mPaint.setShader(new LinearGradient(mLineRect.left, 0, mLineRect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
