/*
 * Draws a row of white rounded bars, each mirrored around the baseline y = 100, and how many bars
 * fit is worked out from the view's width. Bars come in runs: runs of a fixed height alternate
 * with runs of random heights. startAnim starts a runnable that invalidates the view every 150 ms
 * while it is attached and isAnimStarting is true, so the random bars change on each redraw. The
 * width is read again on every global layout, which the view listens for only while it is
 * attached.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Random;

public class RobotWaveView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    private int mWidth;
    private Paint mPaint;
    private boolean isAnimStarting;

    public RobotWaveView(Context context) {
        this(context, null);
    }

    public RobotWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void startAnim() {
        isAnimStarting = true;
        // Calling stopAnim only clears the flag: a pending runnable still redraws once, then stops
        // rescheduling itself.
        postDelayed(mPhaseUpdater, 150);
    }

    public void stopAnim() {
        isAnimStarting = false;
    }

    /**
     * 起一个timer调用自身ondraw方法
     */
    private Runnable mPhaseUpdater = new Runnable() {

        @Override
        public void run() {
            invalidate();
            // The next frame is scheduled only while attached and still animating, so detaching
            // ends the loop.
            if (ViewCompat.isAttachedToWindow(RobotWaveView.this) && isAnimStarting) {
                postDelayed(this, 150);
            }
        }
    };

    private void init(Context context) {
        initInput();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        super.onDetachedFromWindow();
    }

    private int point_space = 10;
    private int point_width = 10;
    private int point_height = 12;
    private int rx = 10;
    private int ry = 10;

    private void initInput() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFilterBitmap(true);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onGlobalLayout() {
        onAttachedToWindowExtra();
    }

    private void onAttachedToWindowExtra() {
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        // Stays 0 until the first layout pass, so a draw before that gets a bar count of -1 and
        // draws nothing.
        mWidth = this.getWidth();//得到控件宽度
    }

    /**
     * 画声波 竖纹路
     */
    private void drawWave(Canvas canvas) {
        int x_start = 10;
        int x_end = x_start + point_width;
        int y_start = 100;
        int averageVoice = 6;
        int pointSize = calculatePointSize();
        Log.i("测试点数", pointSize + "");
        // Narrower views use runs of 5 bars instead of 6; for a 420 px width, (420 - 20) / 20 = 20
        // bars, so bars 0-4 are fixed, 5-9 random, 10-14 fixed, 15-19 random.
        if (pointSize < 40) {
            averageVoice = 5;
        }
        for (int i = 0; i < pointSize; i++) {
            //每 averageVoice 个点在固定高度与随机高度之间交替
            boolean mosaic = (i / averageVoice) % 2 != 0;
            int pointHeight = point_height;
            if (mosaic) {
                pointHeight = calculatePointHeight();
            }
            int y_start_down = y_start - pointHeight;
            int y_end_up = y_start + 10;
            int y_start_up = y_start + pointHeight;
            int y_end_down = y_start - 10;
            // The two rects per bar together cover y from 100 - pointHeight to 100 + pointHeight;
            // with the fixed height 12, that is 88 to 112.
            canvas.drawRoundRect(new RectF(x_start, y_end_up, x_end, y_start_down), rx, ry, mPaint);
            canvas.drawRoundRect(new RectF(x_start, y_end_down, x_end, y_start_up), rx, ry, mPaint);
            // Each bar moves right by width plus gap, 20 px, starting from x = 10.
            x_start = x_start + point_width + point_space;
            x_end = x_end + point_width + point_space;
        }
    }

    /**
     * 计算出绘制点的个数
     */
    private int calculatePointSize() {
        // Leaves 10 px of margin at each side, with each bar taking point_width plus point_space.
        return (mWidth - 20) / (point_space + point_width);
    }

    private int calculatePointHeight() {
        Random ran = new Random();
        //生成一个20到39之间的随机数
        int x = ran.nextInt(20);
        return x + 20;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }
}
