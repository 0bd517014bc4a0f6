/*
 * Shows a price block with a "¥"-prefixed current price split into three separately sized parts,
 * an original price, a side text and either VIP or group badges. setText builds its spans through
 * getSpannableString from priceSizeArray, so sizes given to setPriceSize or setTextSize take
 * effect on the next setText. setOrientation is forwarded to the inner parent layout instead of
 * this view. The margin setters change the layout params of the inflated children in place.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.util.DisplayUtil;

import java.util.Arrays;

/**
 * @描述：价格Layout
 */

public class OrderDetailPriceTagsView extends LinearLayout {

    private TextView tv_tag_group;
    private TextView tv_original_price;
    private TextView tv_shop_item_socket;
    private TextView tv_price;
    private ImageView iv_hj,iv_bj;
    /**
     * Text sizes in dp for the "¥" sign, the integer part and the decimal part, in that order.
     */
    private int[] priceSizeArray = new int[]{14, 18, 12};
    private LinearLayout parent;

    public OrderDetailPriceTagsView(Context context) {
        super(context);
        initView(context, null);
    }

    public OrderDetailPriceTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public OrderDetailPriceTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is inflated into this view, and its children are looked up once and kept in
        // the fields.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_price_tags, this);
        tv_tag_group= (TextView) view.findViewById(R.id.tv_tag_group);
        tv_original_price = (TextView) view.findViewById(R.id.tv_original_price);
        tv_shop_item_socket = (TextView) view.findViewById(R.id.tv_shop_item_socket);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        iv_hj= (ImageView) view.findViewById(R.id.iv_hj);
        iv_bj= (ImageView) view.findViewById(R.id.iv_bj);
        parent = (LinearLayout) view.findViewById(R.id.parent);
    }

    @Override
    public void setOrientation(int orientation) {
        // parent is null until initView runs, so any call made during the super constructor is
        // ignored.
        if (parent != null) {
            parent.setOrientation(orientation);
            // Horizontal layouts center their children, and vertical ones align them to the start.
            if (orientation == LinearLayout.HORIZONTAL) {
                parent.setGravity(Gravity.CENTER);
            } else {
                parent.setGravity(Gravity.START);
            }
        }
    }

    /**
     * 普通.not vip
     */
    public void setVipNormal(){
        // Each badge method shows at most one of gold, platinum or group and hides the other two.
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }
    /**
     * 黄金vip
     */
    public void setVipHJ(){
        iv_hj.setVisibility(VISIBLE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }

    /**
     * 白金vip
     */
    public void setVipBJ(){
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(VISIBLE);
        tv_tag_group.setVisibility(GONE);
    }

    public ImageView getIv_bj() {
        return iv_bj;
    }

    public ImageView getIv_hj() {
        return iv_hj;
    }

    /**
     * 拼团
     */
    public void setVipGroup(){
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(VISIBLE);
    }

    /**
     * 设置当前价格
     *
     * @param price
     */
    public void setText(String price) {
        // The sign is added here so that getSpannableString can always treat index 0 as the
        // currency symbol.
        price = "¥" + price;
        tv_price.setText(getSpannableString(price));
    }
    public TextView getTv_price() {
        return tv_price;
    }
    /**
     * 订单详情显示价格
     */
    public void setOrderDetailPrice(){
        tv_original_price.setVisibility(GONE);
        // This hides the original price and enlarges the current price for the detail page.
        tv_price.setTextSize(DisplayUtil.dip2px(getContext(),18f));
    }
    private SpannableString getSpannableString(String price) {
        SpannableString ss = new SpannableString(price);
        // Any exception from a span range is printed, and the string is returned with the spans
        // set so far.
        try {
            ss.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For "¥1290.9" the length is 7 and the dot is at 5, so "1290" gets the middle size
            // and ".9" the last size. Without a dot, everything after the sign uses the middle
            // size.
            int zhengEnd = price.length();
            int dotIndex = -1;
            if(price.contains(".")){
                dotIndex = zhengEnd = price.indexOf(".");
            }
            ss.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, zhengEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(dotIndex != -1){
                ss.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), dotIndex, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    public void setSourceText(String priceOrigin) {
        priceOrigin = "¥" + priceOrigin;
        tv_original_price.setText(priceOrigin);
    }

    public TextView getSourceText() {
        return tv_original_price;
    }

    public void setOnlyLeftText(String priceOrigin) {
        tv_shop_item_socket.setVisibility(View.VISIBLE);
        tv_shop_item_socket.setText(priceOrigin);
    }

    /**
     * 关闭右下角
     */
    public void hideOnlyLeft() {
        tv_shop_item_socket.setVisibility(View.GONE);
    }

    /**
     * 原价与售价之间的底部间距
     *
     * @param bottomMargin
     */
    public void setOriginalPriceBottomMargin(int bottomMargin) {
        if (tv_original_price != null) {
            // The cast requires the original price's container to use LinearLayout params.
            LayoutParams lp = (LayoutParams) tv_original_price.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            tv_original_price.setLayoutParams(lp);
        }
    }

    /**
     * 设定原价的外边距
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setOriginalPriceMargin(int left, int top, int right, int bottom) {
        if (tv_original_price != null) {
            LayoutParams lp = (LayoutParams) tv_original_price.getLayoutParams();
            lp.leftMargin = left;
            lp.rightMargin = right;
            lp.topMargin = top;
            lp.bottomMargin = bottom;
            tv_original_price.setLayoutParams(lp);
        }
    }

    /**
     * 父layout的底部间距
     *
     * @param bottomMargin
     */
    public void setBottomMargin(int bottomMargin) {
        if (parent != null) {
            // As above, this cast requires parent's own container to supply LinearLayout params.
            LayoutParams lp = (LayoutParams) parent.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            parent.setLayoutParams(lp);
        }
    }

    /**
     * 单独设置字体大小
     *
     * @param oringinSize
     * @param priceSize   标签位i，如果是："¥1290.9"，分别是“￥”“1290”“.9”
     */
    public void setTextSize(float oringinSize, int... priceSize) {
        // The original price size is applied at once in sp, while the price sizes wait for the
        // next setText.
        setPriceSize(priceSize);
        if (tv_original_price != null) {
            tv_original_price.setTextSize(oringinSize);
        }
    }

    /**
     * 单独设置字体大小
     *
     * @param priceSize   标签位i，如果是："¥1290.9"，分别是“￥”“1290”“.9”
     */
    public void setPriceSize(int... priceSize) {
        // Null or fewer than three sizes leave the current sizes unchanged. Only the first three
        // copied values are used, and copying keeps later changes to the caller's array out.
        if (priceSize != null && priceSize.length >= 3) {
            priceSizeArray = Arrays.copyOf(priceSize, priceSize.length);
        }
    }
}
