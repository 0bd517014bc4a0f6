/*
 * Places child views in rows. Each child, with its margins, joins the current row while it fits
 * the width left after padding. Otherwise it starts a new row, and each row is as tall as its
 * tallest child. onMeasure and onLayout apply the same wrapping rule separately, so a change to
 * one must be mirrored in the other. Children must carry MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tag views out left to right, wrapping onto new lines; in single-line mode the tags
 * that do not fit on the first line are hidden.
 */
public class TAGFlowLayout extends ViewGroup {
    private boolean singleLine;

    public TAGFlowLayout(Context context) {
        super(context);
    }

    public TAGFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        // The row count and the visible children both depend on this flag, so a new measure and
        // layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, and every child stays on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int avail = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test lets a child wider than the whole row sit alone on a row. For
            // avail 200 and children 80, 80 and 60, the third gives 220 > 200 and wraps: the first
            // row is 160 wide and the second 60.
            if (bounded && lineWidth + cw > avail && lineWidth > 0) {
                lines++;
                // In single-line mode the loop stops at the first child that would wrap, so the
                // measured size covers only the first row.
                if (singleLine) break;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The width is the widest row plus horizontal padding, which resolveSize then fits to the
        // parent's spec.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // avail here is a right-edge limit in this view's own coordinates. Because x starts at
        // paddingLeft, x + cw > avail is the same test as onMeasure's.
        int avail = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > paddingLeft mirrors lineWidth > 0 in onMeasure, so an oversized child still gets
            // a row of its own.
            if (x + cw > avail && x > getPaddingLeft()) {
                // Once set, hideRest stays true, so every later child is hidden, even one that
                // would fit.
                if (singleLine) hideRest = true;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (hideRest) {
                // A zero-size rectangle keeps the child out of sight without changing its
                // visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML children get MarginLayoutParams, which the casts in onMeasure and onLayout rely on.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
