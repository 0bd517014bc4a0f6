/*
 * Builds a fixed grid of ImageViews inside a horizontal LinearLayout and fills them with pictures
 * from a detail list. Callers set the detail list (or item count), weights, divide margins, outer
 * margins and view type first, then call create, which sizes each cell from the screen width and
 * the given height. The first column is always one full-height image, and each later column
 * becomes a vertical stack of rows when more than one row weight is set, otherwise a single image.
 * Images are collected in imageViews in build order, and image i shows detailList entry i and
 * reports i to the click listener.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.Decoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多个看图，布局是按 行 列 对图片进行 分割的
 */
public class DecorationOnePlusNView extends LinearLayout {

    /**
     * Weights and gaps start as empty arrays so create and getTotalValue can loop over them before
     * any setter runs.
     */
    private int[] colWights = new int[0];
    private int[] rowWights = new int[0];
    private int[] colDivideMargins = new int[0];
    private int[] rowDivideMargins = new int[0];

    /**
     * Holds the cells in the order create adds them; create builds nothing while this is null.
     */
    private List<ImageView> imageViews;
    private List<DecorationEntity.DecorationDetail> detailList;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int viewType;
    private PlaceholderDrawable placeholderDrawable;
    /**
     * Set once create builds, so a later plain create call does nothing until a re-create.
     */
    private boolean isCreated = false;

    public DecorationOnePlusNView(Context context) {
        super(context);
        init();
    }

    public DecorationOnePlusNView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DecorationOnePlusNView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
    }

    //设置主体
    public void setItemCount(int itemCount){
        // Replaces the list, so earlier images are no longer tracked; the count only sizes the
        // initial capacity and does not limit how many cells create adds.
        imageViews = new ArrayList<>(itemCount);
    }

    public void setDetailList(List<DecorationEntity.DecorationDetail> detailList){
        this.detailList = detailList;
        // A null list keeps whatever imageViews list already exists and only drops the details, so
        // cells built later get no pictures or click listeners.
        if(detailList != null) {
            setItemCount(detailList.size());
        }
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    //配置布局  列宽 行高 分割线
    public void setColWights(int[] colWights, int ... colDivideMargins){
        // Both arrays are copied. When no divide margins are passed, the varargs array is empty
        // rather than null, so earlier margins are replaced by none.
        if(colWights != null) {
            this.colWights = Arrays.copyOf(colWights, colWights.length);
        }
        if(colDivideMargins != null) {
            this.colDivideMargins = Arrays.copyOf(colDivideMargins, colDivideMargins.length);
        }
    }

    /**
     * Same rules as setColWights, applied to row heights and the gaps between rows.
     */
    public void setRowWights(int[] rowWights, int ... rowDivideMargins){
        if(rowWights != null) {
            this.rowWights = Arrays.copyOf(rowWights, rowWights.length);
        }
        if(rowDivideMargins != null) {
            this.rowDivideMargins = Arrays.copyOf(rowDivideMargins, rowDivideMargins.length);
        }
    }

    /**
     * Parameters run left, top, bottom, right, so callers must pass bottom before right.
     */
    public void setMargin(int left, int top, int bottom, int right){
        this.marginTop = top;
        this.marginLeft = left;
        this.marginBottom = bottom;
        this.marginRight = right;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void create(int viewHeight){
        create(viewHeight, false);
    }

    public boolean isCreated() {
        return isCreated;
    }

    //直接设定视图高度，宽度取屏幕宽度
    @SuppressLint("CheckResult")
    public void create(int viewHeight, boolean isReCreated) {
        // A re-create first removes the views and images of an earlier pass, so the new set of
        // columns replaces it.
        if(isReCreated) {
            isCreated = false;
            removeAllViews();
            if(imageViews != null) imageViews.clear();
        }
        //若原来没创建 防止多次执行
        if(!isCreated && imageViews != null){
            isCreated = true;
            // Needs layout params already of type LinearLayout.LayoutParams, for example from a
            // LinearLayout parent; the outer margins and the fixed height are written onto them.
            LayoutParams parentLp = (LayoutParams)getLayoutParams();
            parentLp.leftMargin = marginLeft;
            parentLp.rightMargin = marginRight;
            parentLp.topMargin = marginTop;
            parentLp.bottomMargin = marginBottom;

            parentLp.height = viewHeight;
            setLayoutParams(parentLp);

            // Width comes from the full screen width, not the parent's measured width, so the
            // outer margins are the only horizontal inset taken off.
            final int viewWidth = getResources().getDisplayMetrics().widthPixels;
            final int hDivide = getTotalValue(colDivideMargins, 0);
            final int vDivide = getTotalValue(rowDivideMargins, 0);

            final int calculateWidth = viewWidth - marginLeft - marginRight;
            final int calculateHeight = viewHeight - marginTop - marginBottom;
            // Size of one weight unit, floored by integer division; weights summing to 0 fall back
            // to 1 so nothing divides by zero. A 1080 px screen, no margins, colWights {1, 1} and
            // one gap of 10 give (1080 - 10) / 2 = 535 px per column.
            final int preImageWidth = (calculateWidth - hDivide) / getTotalValue(colWights, 1);
            // Height 400, rowWights {1, 1} and one row gap of 10 give (400 - 10) / 2 = 195 px per
            // row unit.
            final int preImageHeight = (calculateHeight - vDivide) / getTotalValue(rowWights, 1);
            for(int col = 0; col < colWights.length; col++) {
                int imageWidth = preImageWidth * colWights[col];
                if(col > 0){
                    int leftMargin = 0;
                    // The gap before column col is entry col - 1; columns beyond the given gaps
                    // get none.
                    if(col - 1 < colDivideMargins.length) {
                        leftMargin = colDivideMargins[col - 1];
                    }

                    //当没有原来没有行设置为 一维排列
                    if(rowWights.length > 1) {
                        LinearLayout viewGroup = createSubViewGroup(this, imageWidth, LayoutParams.MATCH_PARENT, VERTICAL, 0, leftMargin);

                        for(int row = 0; row < rowWights.length; row++) {
                            int topMargin = 0;
                            if(row - 1 >= 0 && row - 1 < rowDivideMargins.length) {
                                topMargin = rowDivideMargins[row - 1];
                            }

                            //viewType 为 7 时，第一行之后的每一行再横向平分为两张图
                            if(row > 0 && viewType == 7) {
                                // This row ignores its weight: it is a horizontal group split into
                                // two images of (imageWidth - dp10) / 2 each, the second offset by
                                // dp10.
                                LinearLayout viewGroup7 = createSubViewGroup(viewGroup, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, HORIZONTAL, topMargin, 0);

                                int divide = Decoration.getDp10();
                                int h2PreImageWidth = ((imageWidth - divide) / 2);
                                for(int half = 0; half < 2; half++) {
                                    addHImage(viewGroup7, h2PreImageWidth, half > 0 ? divide : 0);
                                }

                            } else {
                                // Row height is its weight times the unit height, with the
                                // previous row's gap on top.
                                addVImage(viewGroup, rowWights[row] * preImageHeight, topMargin);
                            }
                        }
                    } else {
                        addHImage(this, imageWidth, leftMargin);
                    }
                } else {
                    // The first column never splits into rows and takes the full height.
                    addHImage(this, imageWidth, 0);
                }
            }

            // Built once and reused across re-creates.
            if(placeholderDrawable == null) {
                placeholderDrawable = Decoration.createPlaceholderDrawable(getContext());
            }

            for(int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                // Cells without a matching detail entry get no picture and no click listener;
                // details beyond the number of cells are ignored.
                if(null != detailList && i < detailList.size()){
                    Decoration.dealPic(getContext(), detailList.get(i).getValue(), imageView, 0, 0, null, placeholderDrawable);

                    final int position = i;
                    imageView.setOnClickListener( view -> {
                        if(onOnePlusClickListener != null) onOnePlusClickListener.onClick(position);
                    });
                }
            }
        }
    }

    /**
     * Adds a LinearLayout of the given size, orientation and margins to viewGroup and returns it
     * so images can go inside.
     */
    private LinearLayout createSubViewGroup(ViewGroup viewGroup, int width, int height, int orientation, int topMargin, int leftMargin) {
        LinearLayout subViewGroup = new LinearLayout(getContext());
        LayoutParams subLp = new LayoutParams(width, height);
        subLp.leftMargin = leftMargin;
        subLp.topMargin = topMargin;
        subViewGroup.setOrientation(orientation);
        viewGroup.addView(subViewGroup, subLp);
        return subViewGroup;
    }

    /**
     * Appends a full-height image of the given width with a left gap and records it in imageViews,
     * which sets the order create fills pictures in.
     */
    private void addHImage(ViewGroup viewGroup, int width, int divide) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageLp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        imageLp.leftMargin = divide;
        viewGroup.addView(imageView, imageLp);
        if(imageViews != null) {
            imageViews.add(imageView);
        }
    }

    /**
     * Appends a full-width image of the given height with a top gap, recorded in imageViews the
     * same way.
     */
    private void addVImage(ViewGroup viewGroup, int height, int divide) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageLp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        imageLp.topMargin = divide;
        viewGroup.addView(imageView, imageLp);

        if(imageViews != null) {
            imageViews.add(imageView);
        }
    }

    /**
     * Returns defaultValue when the sum is 0, which covers empty arrays and also entries that
     * cancel out.
     */
    private int getTotalValue(int[] array, int defaultValue) {
        int totalValue = 0;
        for (int value : array) {
            totalValue += value;
        }
        return totalValue != 0 ? totalValue : defaultValue;
    }

    /**
     * Receives the index of the tapped image, which is also its index in the detail list.
     */
    public interface onOnePlusClickListener {
        void onClick(int position);
    }

    private onOnePlusClickListener onOnePlusClickListener;

    public void setOnOnePlusClickListener(DecorationOnePlusNView.onOnePlusClickListener onOnePlusClickListener) {
        this.onOnePlusClickListener = onOnePlusClickListener;
    }
}
