/*
 * Draws one marker per page for a ViewPager or Banner and highlights the selected one, in one of
 * three styles: all circles, bars where the selected bar is longer, or circles with the selected
 * item drawn as a rounded bar. Sizes and colours come from XML attributes read in init, then
 * intPaint builds one paint for normal and one for selected items. onMeasure sizes the view to fit
 * the markers exactly, onDraw lays them out left to right, and page-change callbacks update
 * selection and pass through to an optional listener. The view hides itself when there is at most
 * one page.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import app.zalletix.R;

import com.youth.banner.Banner;

/**
 * 指示器
 */
public class CustomerIndicator extends View implements ViewPager.OnPageChangeListener {
    private static final String TAG = "UUIndicator";

    private ViewPager viewPager;
    private ColorStateList selectedColor;
    private ColorStateList normalColor;
    private Paint selectedPaint;
    private Paint normalPaint;
    /**
     * Style selector, one of the STYLE_ constants; init overwrites it from uu_style with 0 as the
     * default.
     */
    private int mStyle = STYLE_CIRCLR_CIRCLE;
    private int circleCircleRadius = 0;
    private int spacing;
    private int rectRectItemLengthWidth = 0;
    private int rectRectItemHeight = 0;
    private int rectRectItemShortWidth;
    private int rectRectCorner = 0;

    private int circleRectItemWidth = 0;
    private int circleRectItemHeight = 0;
    private int circleRectCorner = 0;
    private int circleRectRadius = 0;
    private Context mContext;
    /**
     * Number of markers; stays 0 until a Banner, ViewPager or setItemCount supplies it.
     */
    private int itemCount = 0;
    private int selection = 0;
    private RectF mRectF;

    private int width, height;
    /**
     * Optional listener that receives each page callback after this view handles it; only the
     * three-argument attachToBanner sets it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    public static final int STYLE_CIRCLR_CIRCLE = 0;
    public static final int STYLE_RECT_RECT = 1;
    public static final int STYLE_CIRCLR_RECT = 2;

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
        intPaint();
    }

    public CustomerIndicator(Context context) {
        this(context, null);
    }

    public CustomerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(AttributeSet attrs) {
        // Dimension defaults are dp values converted by dip2px, so they scale with screen density;
        // colours default to null and fall back in intPaint.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.CustomerIndicator);
        selectedColor = ta.getColorStateList(R.styleable.CustomerIndicator_uu_selectcolor);
        normalColor = ta.getColorStateList(R.styleable.CustomerIndicator_uu_normalcolor);
        spacing = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_spacing, dip2px(6));
        mStyle = ta.getInt(R.styleable.CustomerIndicator_uu_style, 0);
        circleCircleRadius = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_circle_circle_radius, dip2px(3));
        rectRectCorner = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_rect_rect_corner, 0);
        rectRectItemHeight = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_rect_rect_item_height, dip2px(3));
        rectRectItemLengthWidth = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_rect_rect_item_length_width, dip2px(15));
        rectRectItemShortWidth = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_rect_rect_item_short_width, dip2px(15));

        circleRectCorner = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_circle_rect_corner, 0);
        circleRectRadius = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_circle_rect_radius, dip2px(3));
        circleRectItemHeight = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_circle_rect_item_height, dip2px(3));
        circleRectItemWidth = ta.getDimensionPixelSize(R.styleable.CustomerIndicator_uu_circle_rect_item_width, dip2px(15));
        ta.recycle();
    }

    private void intPaint() {
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        // Only the default colour of each ColorStateList is used; gray and red apply when the
        // attribute is absent.
        normalPaint.setColor(normalColor == null ? Color.GRAY : normalColor.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor == null ? Color.RED : selectedColor.getDefaultColor());
        mRectF = new RectF();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure spec is overridden after super: the final size depends only on
        // style, item count and dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        switch (mStyle) {
            case STYLE_CIRCLR_CIRCLE:
                // Circle example: radius 6, spacing 12, four items gives width 6*2*4 + 3*12 = 84
                // and height 12.
                width = circleCircleRadius * 2 * itemCount + (itemCount - 1) * spacing;
                height = circleCircleRadius * 2;
                break;
            case STYLE_RECT_RECT:
                // Bar example: short 20, long 40, spacing 10, three items gives 20*2 + 2*10 + 40 =
                // 100, as one long bar replaces a short one.
                width = rectRectItemShortWidth * (itemCount - 1) + (itemCount - 1) * spacing + rectRectItemLengthWidth;
                height = rectRectItemHeight;
                break;
            case STYLE_CIRCLR_RECT:
                int normalItemWidth = circleRectRadius * 2;
                // Mixed example: radius 6, bar width 30, spacing 10, three items gives 2*12 + 30 +
                // 2*10 = 74; height is the taller of bar and circle so both can be centred.
                width = (itemCount - 1) * normalItemWidth + circleRectItemWidth + (itemCount - 1) * spacing;
                height = Math.max(circleRectItemHeight, circleRectRadius * 2);
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (mStyle) {
            case STYLE_CIRCLR_CIRCLE:

                float cy = height / 2;
                for (int i = 0; i < itemCount; i++) {
                    int cx = (i + 1) * circleCircleRadius + spacing * i;
                    canvas.drawCircle(cx, cy, circleCircleRadius, i == selection ? selectedPaint : normalPaint);
                }
                break;
            case STYLE_RECT_RECT:
                for (int i = 0; i < itemCount; i++) {
                    // Every bar before the selected one is short, so the long bar starts after
                    // selection short bars and their gaps.
                    int lengthLeft = selection * (rectRectItemShortWidth + spacing);
                    if (selection == i) {
                        mRectF.set(lengthLeft, 0,
                                rectRectItemLengthWidth + lengthLeft,
                                rectRectItemHeight);
                        canvas.drawRoundRect(mRectF, rectRectCorner, rectRectCorner,
                                selectedPaint);
                    } else {
                        int left;
                        if (i > selection) {
                            int indexCount = i - selection;
                            // Bars after the selection are shifted by the long bar. With short 20,
                            // long 40, spacing 10 and selection 1, the long bar covers 30 to 70
                            // and bar 2 starts at 40 + 30 + 10 = 80.
                            left = rectRectItemLengthWidth
                                    + lengthLeft
                                    + spacing * indexCount
                                    + (indexCount - 1) * rectRectItemShortWidth;
                        } else {
                            left = i * (rectRectItemShortWidth + spacing);
                        }
                        mRectF.set(left, 0, rectRectItemShortWidth + left, rectRectItemHeight);
                        canvas.drawRoundRect(mRectF, rectRectCorner, rectRectCorner,
                                normalPaint);
                    }
                }
                break;
            case STYLE_CIRCLR_RECT:
                for (int i = 0; i < itemCount; i++) {
                    // Each marker before the selection takes one circle diameter plus spacing, so
                    // the bar starts there.
                    int left = selection * (circleRectRadius * 2 + spacing);
                    if (selection == i) {

                        int top = (height - circleRectItemHeight) / 2;
                        mRectF.set(left, top, circleRectItemWidth + left, circleRectItemHeight + top);
                        canvas.drawRoundRect(mRectF, circleRectCorner, circleRectCorner,
                                selectedPaint);
                    } else {
                        int top = (height - circleRectRadius * 2) / 2;
                        float cy1 = circleRectRadius + top;
                        int cx;
                        if (selection < i) {
                            // Circles after the selection swap one diameter for the bar width.
                            // With radius 6, spacing 10, bar width 30 and selection 1, the bar
                            // spans 22 to 52 and circle 2 is centred at 12 + 20 + 30 + 6 = 68,
                            // leaving a 10 px gap.
                            cx = (i - 1) * circleRectRadius * 2 + spacing * i + circleRectItemWidth + circleRectRadius;
                        } else {
                            cx = circleRectRadius * 2 * i + spacing * i + circleRectRadius;
                        }
                        canvas.drawCircle(cx, cy1, circleRectRadius,
                                normalPaint);
                    }
                }
                break;
        }
    }

    public void attachToBanner(Banner banner, int count) {
        // A null banner leaves the count unchanged; selection is kept, only clamped to the new
        // count.
        if (banner != null) {
            itemCount = count;
            checkItemCount();
            banner.setOnPageChangeListener(this);
        }
    }

    public void attachToBanner(Banner banner, int count, ViewPager.OnPageChangeListener onPageChangeListener) {
        // Same as the two-argument form, plus the listener that page callbacks are forwarded to.
        attachToBanner(banner, count);
        this.onPageChangeListener = onPageChangeListener;
    }


    public void attachToViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Without an adapter the count and selection stay as they were, but the page listener is
        // still added.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            itemCount = pagerAdapter.getCount();
            // The modulo keeps the starting selection in range when getCurrentItem exceeds the
            // count; an empty adapter selects 0.
            selection = itemCount > 0 ? viewPager.getCurrentItem() % itemCount : 0;
            checkItemCount();
        }
        viewPager.addOnPageChangeListener(this);
    }

    private void checkItemCount() {
        // Clamps selection to the last item; a count of 0 leaves it at -1, which matches no
        // marker.
        if (selection >= itemCount) {
            selection = itemCount - 1;
        }
        setVisibility(itemCount <= 1 ? View.GONE : View.VISIBLE);
    }

    public void setSelection(int selection) {
        // Stored without a range check; an index outside 0..itemCount-1 highlights no marker.
        this.selection = selection;
        invalidate();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        checkItemCount();
    }

    @Override
    public void onPageSelected(int position) {
        // The position is used as given, with no modulo against itemCount.
        selection = position;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public int dip2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
