/*
 * Lays out up to five images inside a ConstraintLayout using column and row weights. setDetailList
 * (or setItemCount) creates the ImageViews with fixed ids, and setColWights and setRowWights store
 * weights and divider gaps. create then applies outer margins and height to this view's own layout
 * params, adds the images with weighted constraints and loads each entry's value with Glide.
 * create must come last, since it reads everything stored before it and does nothing while no
 * images exist.
 */
package app.zalletix.view.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CustomerOnePlusNView extends ConstraintLayout {
    /**
     * Maps a 1-based image index to a fixed view id so constraints can point at sibling images.
     */
    private HashMap<Integer, Integer> idMap = new HashMap<Integer, Integer>() {
        {
            put(1, R.id.onePlusNImage1);
            put(2, R.id.onePlusNImage2);
            put(3, R.id.onePlusNImage3);
            put(4, R.id.onePlusNImage4);
            put(5, R.id.onePlusNImage5);
        }
    };


    private List<ImageView> imageViews;
    private List<DecorationEntity.DecorationDetail> detailList;
    private int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * Start as empty arrays rather than null, so the layout code can read lengths before any
     * setter runs.
     */
    private int[] colWights = new int[]{},
            rowWights = new int[]{},
            colDivideMargins = new int[]{},
            rowDivideMargins = new int[]{};


    public CustomerOnePlusNView(Context context) {
        super(context);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemCount(int count) {
        // Each call replaces the list; a count above five leaves it empty because only five ids
        // exist.
        imageViews = new ArrayList<>(count);
        if (count <= 5) {
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(idMap.get(i + 1));
                imageViews.add(imageView);
            }
        }

    }

    public void setDetailList(List<DecorationEntity.DecorationDetail> detailList) {
        this.detailList = detailList;
        if (detailList != null) {
            setItemCount(detailList.size());
        }

    }

    /**
     * Parameter order is left, top, bottom, right, unlike the usual left, top, right, bottom.
     */
    public void setMargin(int left, int top, int bottom, int right) {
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

    /**
     * 设置列权重
     *
     * @param colWights      列权重
     * @param colDivideMargins 列分割的距离 （需比列权重小1）
     */
    public void setColWights(int[] colWights, int... colDivideMargins) {
        // Arrays are copied so later edits by the caller do not change the layout; a null argument
        // keeps the previous value, and calling with no margins stores an empty array.
        if (colWights != null){
            this.colWights = Arrays.copyOf(colWights, colWights.length);
        }
        if (colDivideMargins != null){
            this.colDivideMargins = Arrays.copyOf(colDivideMargins, colDivideMargins.length);
        }

    }

    /**
     * 设置行权重
     *
     * @param rowWights      行权重
     * @param rowDivideMargins 行分割的距离 （需比行权重小1）
     */
    public void setRowWights(int[] rowWights, int... rowDivideMargins) {

        if (rowWights != null){
            this.rowWights = Arrays.copyOf(rowWights, rowWights.length);
        }

        if (rowDivideMargins != null){
            this.rowDivideMargins = Arrays.copyOf(rowDivideMargins, rowDivideMargins.length);
        }
    }

    /**
     * 检测
     */
    private void check(int[] colWights, int... colDivideMargins) {
        // Passes when either array has one element or there are fewer gaps than weights, e.g. 3
        // weights with 2 gaps; 3 weights with 3 gaps throws.
        if (colWights != null && colDivideMargins != null){
            if (colWights.length == 1 || colDivideMargins.length == 1){
                return;
            }
            if (colDivideMargins.length < colWights.length){
                return;
            }
            throw new RuntimeException("error ，divide length can not = weights length");
        }

    }

    @SuppressLint("CheckResult")
    public void create(int viewHeight) {
        // No images yet means setDetailList or setItemCount has not run.
        if (imageViews == null) {
            return;
        }

        // Requires this view to already have ConstraintLayout layout params from its parent.
        LayoutParams parentLp = (LayoutParams) getLayoutParams();
        parentLp.leftMargin = marginLeft;
        parentLp.rightMargin = marginRight;
        parentLp.topMargin = marginTop;
        parentLp.bottomMargin = marginBottom;
        parentLp.height = viewHeight;
        setLayoutParams(parentLp);
        // More than one row weight selects a split layout by image count, and other counts add no
        // images; otherwise all images go in one row.
        if (rowWights.length > 1) {
            int imageSize = imageViews.size();
            switch (imageSize) {
                case 3:
                    //1+2
                    handOnePlusTwo();
                    break;
                case 4:
                    //1+3
                    handOnePlusThree();
                    break;
                case 5:
                    //1+4
                    handOnePlusFour();
                    break;
            }
        } else {
           handSignalLineWights();
        }

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            // Only images with a matching detail get content; each loads the detail's value
            // through Glide.
            if (detailList != null && i < detailList.size()) {
                Glide.with(getContext())
                        .load(detailList.get(i).getValue())
                        .into(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * 1+2
     */
    private void handOnePlusTwo() {
        // Column 0 adds image 0 with its horizontal weight and full height. For each later column,
        // row v adds image v+1 with that row's vertical weight, its left edge tied to image 0's
        // right, the column gap as left margin and, from the second row on, the previous row's gap
        // as top margin. With three images, image 1 comes first and image 2 is tied below it.
        for (int h = 0; h < colWights.length; h++) {
            int hWeight = colWights[h];
            int leftMargin = 0;
            if (h - 1 >= 0 && h - 1 < colDivideMargins.length) {
                leftMargin = colDivideMargins[h - 1];
            }
            if (h > 0) {
                for (int v = 0; v < rowWights.length; v++) {
                    int vWeight = rowWights[v];
                    int topMargin = 0;
                    if (v - 1 >= 0 && v - 1 < rowDivideMargins.length) {
                        topMargin = rowDivideMargins[v - 1];
                    }
                    LayoutParams imageLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
                    imageLp.topMargin = topMargin;
                    imageLp.verticalWeight = vWeight;
                    if (v > 0) {
                        // imageViews.get(v) is the image added for the previous row, so each row
                        // sits under the one before.
                        imageLp.topToBottom = imageViews.get(v).getId();
                    }
                    imageLp.leftToRight = imageViews.get(0).getId();
                    imageLp.leftMargin = leftMargin;
                    addView(imageViews.get(v + 1), imageLp);
                }
            } else {
                LayoutParams imageLp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                imageLp.leftMargin = leftMargin;
                imageLp.horizontalWeight = hWeight;
                addView(imageViews.get(0), imageLp);
            }
        }
    }

    /**
     * 1+3 分块
     */
    private void handOnePlusThree() {
    }

    /**
     * 1+4 分块
     */
    private void handOnePlusFour() {
    }

    /**
     * 单行处理
     */
    private void handSignalLineWights() {
        LayoutParams imageLp;
        // Builds one horizontal chain: each image has zero width and is tied to its neighbours, or
        // to the parent at the ends, so the weights split the width left after margins. With
        // weights {1,2} and a gap of 8, image 1 gets an 8 px left margin and the two share the
        // rest 1:2. Images are indexed by column, so there must be at least as many images as
        // column weights.
        for (int h = 0; h < colWights.length; h++) {
            int hWeight = colWights[h];
            int leftMargin = 0;
            if (h - 1 >= 0 && h - 1 < colDivideMargins.length) {
                leftMargin = colDivideMargins[h - 1];
            }
            imageLp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            imageLp.leftMargin = leftMargin;
            imageLp.horizontalWeight = hWeight;
            if (h > 0) {
                imageLp.leftToRight = imageViews.get(h - 1).getId();
            } else {
                imageLp.leftToLeft = LayoutParams.PARENT_ID;
            }
            if (h < colWights.length - 1) {
                imageLp.rightToLeft = imageViews.get(h + 1).getId();
            } else {
                imageLp.rightToRight = LayoutParams.PARENT_ID;
            }
            addView(imageViews.get(h), imageLp);
        }
    }
}
