/*
 * Fills its whole area with a two-colour linear gradient running from the top-left corner to the
 * bottom-right. Either setColor overload parses the colours and invalidates. onMeasure rebuilds
 * the fill rectangle at each measure, and onDraw creates a new shader from it on every draw. Until
 * colours are set, the rectangle is drawn in the paint's default colour.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DecorationGradientView extends View {

    private Paint paint;

    private Rect rect;

    private int[] gradientColors;
    public DecorationGradientView(Context context) {
        super(context);
        init();
    }

    public DecorationGradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorationGradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so wrap_content fills the space the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        rect = new Rect(0,0,width,height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rect != null && paint != null){
            if (gradientColors != null){
                // Only the first two entries are used; CLAMP holds the end colours beyond the ends
                // of the gradient line.
                LinearGradient linearGradient = new LinearGradient(0, 0, rect.width(), rect.bottom, gradientColors[0], gradientColors[1], Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);
            }
            canvas.drawRect(rect, paint);
        }
    }

    public void setColor(String start,String end){
        // An empty colour ignores the call; Color.parseColor throws IllegalArgumentException on an
        // unknown format.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) return;
        int startColor = Color.parseColor(start);
        int endColor = Color.parseColor(end);
        gradientColors = new int[]{startColor, endColor};
        invalidate();
    }
    private String defaultColor = "#ffffff";
    public void setColor(String[] color) {
        if (color != null){
            // Empty entries fall back to white and are written back into the caller's array; a
            // single entry gives a solid colour since both ends use it.
            if(TextUtils.isEmpty(color[0])){
                color[0] = defaultColor;
            }
            int startColor = Color.parseColor(color[0].trim());
            int endColor = Color.parseColor(color[0].trim());
            if (color.length > 1){
                if (TextUtils.isEmpty(color[1])){
                    color[1] = defaultColor;
                }
                endColor = Color.parseColor(color[1].trim());
            }
            gradientColors = new int[]{startColor, endColor};
            invalidate();
        }
    }
}
