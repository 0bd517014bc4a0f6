/*
 * Renders a price row. setText puts a currency sign before the amount and gives the sign, the
 * whole part and the decimal part their own sizes from priceSizeArray. If a tag image URL was
 * stored first with addPricePreTag(String), the same call starts an asynchronous bitmap load that
 * later draws the image over the sign. Results that belong to an older price are dropped. The
 * other methods pick which indicator view is shown, show or hide the original price and stock
 * text, and adjust margins and sizes.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.view.customeview.PromotionTagSpan;
import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.Glide;

import java.util.Arrays;

public class PriceTagsView extends LinearLayout {

    /**
     * Sizes, in this order, for the currency sign, the digits before the decimal point and the
     * decimal part. AbsoluteSizeSpan uses them in dip units, and they are read only when setText
     * builds new text.
     */
    private int[] priceSizeArray = {12,14,10};

    private TextView tv_tag_group;

    private TextView tv_original_price;

    private TextView tv_shop_item_socket;

    private TextView tv_price;

    private ImageView iv_hj;

    private ImageView iv_bj;

    private String pricePreTag;

    /**
     * Gap passed to PromotionTagSpan along with the loaded tag image. A change made through
     * addPreTagMargin affects only loads that start afterwards.
     */
    private int preTagMargin = Decoration.getDistance(R.dimen.dp_5);

    private LinearLayout parent;

    /**
     * The text most recently passed to addPricePreTag. The image callback compares against it by
     * identity, so a slow load for an earlier price cannot overwrite a newer one.
     */
    private SpannableString latestPriceText;

    public PriceTagsView(Context context) {
        super(context);
        initView(context, null);
    }

    public PriceTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PriceTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_price_tags, this);
        tv_tag_group = view.findViewById(R.id.tv_tag_group);
        tv_original_price = view.findViewById(R.id.tv_original_price);
        tv_shop_item_socket = view.findViewById(R.id.tv_shop_item_socket);
        tv_price = view.findViewById(R.id.tv_price);
        iv_hj = view.findViewById(R.id.iv_hj);
        iv_bj = view.findViewById(R.id.iv_bj);
        parent = view.findViewById(R.id.parent);
    }

    @Override
    public void setOrientation(int orientation) {
        // parent is null until initView has run, so calls made before that are ignored. The
        // orientation is applied to the inner parent layout, not to this view itself.
        if (parent != null){
            parent.setOrientation(orientation);
            if (orientation == HORIZONTAL){
                parent.setGravity(Gravity.CENTER);
            }else {
                parent.setGravity(Gravity.START);
            }
        }
    }

    public void setVipNormal(){
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }

    public void setVipHJ(){
        iv_hj.setVisibility(VISIBLE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(GONE);
    }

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

    public void setVipGroup(){
        iv_hj.setVisibility(GONE);
        iv_bj.setVisibility(GONE);
        tv_tag_group.setVisibility(VISIBLE);
    }

    public void setText(String price){
        // The tag URL and margin must be set before this call. Changing them later has no effect
        // until setText runs again.
        String priceText = "\u00A5" + price;
        SpannableString spannableString = getSpannableString(priceText);
        tv_price.setText(spannableString);
        addPricePreTag(spannableString);
    }

    public void addPricePreTag(final SpannableString spannableString) {
        // This is stored before the checks below, so even a call that loads nothing marks any
        // pending load as stale.
        latestPriceText = spannableString;
        if (!TextUtils.isEmpty(pricePreTag) && tv_price != null && spannableString != null){
            BmpCenter.getBmpByUrl(Glide.with(this), pricePreTag, new BaseObserver<Bitmap>() {
                @Override
                public void onNext(Bitmap bitmap) {
                    super.onNext(bitmap);
                    // Both checks are needed. A failed load gives no bitmap, and a newer setText
                    // replaces latestPriceText, so an old result is skipped rather than drawn into
                    // text that is no longer shown.
                    if (bitmap != null && spannableString == latestPriceText){
                        // replace the currency sign with the loaded tag image
                        spannableString.setSpan(new PromotionTagSpan(bitmap, preTagMargin), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_price.setText(spannableString);
                    }
                }
            }, Decoration.getDistance(R.dimen.dp_16));
        }
    }

    public void addPricePreTag(String pricePreTag) {
        this.pricePreTag = pricePreTag;
    }

    public void addPreTagMargin(int preTagMargin){
        this.preTagMargin = preTagMargin;
    }

    public TextView getTv_price() {
        return tv_price;
    }

    private SpannableString getSpannableString(String priceText) {
        SpannableString spannableString = new SpannableString(priceText);
        try{
            // Worked example with the default array: "12.50" becomes "¥12.50". Index 0 gets size
            // 12, "12" gets size 14, and ".50" from the dot onward gets size 10. Without a dot,
            // "¥12" gets only the first two spans.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int end = priceText.length();
            int start = -1;
            if (priceText.contains(".")){
                end = priceText.indexOf(".");
                start = end;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (start != -1){
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), start, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableString;
    }

    public void setSourceText(String price) {
        String priceText = "\u00A5" + price;
        tv_original_price.setVisibility(View.VISIBLE);
        tv_original_price.setText(priceText);
    }

    public void hideSourcePrice(){
        // INVISIBLE keeps the original price's space in the row, unlike hideOnlyLeft, whose GONE
        // collapses its view.
        tv_original_price.setVisibility(INVISIBLE);
    }

    public TextView getSourceText() {
        return tv_original_price;
    }

    public void setOnlyLeftText(String price){
        tv_shop_item_socket.setVisibility(View.VISIBLE);
        tv_shop_item_socket.setText(price);
    }

    public void hideOnlyLeft(){
        tv_shop_item_socket.setVisibility(GONE);
    }

    public void setOriginalPriceBottomMargin(int bottomMargin){
        if (tv_original_price != null){
            // The cast requires the original price's parent to be a LinearLayout; any other parent
            // type throws ClassCastException.
            LayoutParams lp = (LayoutParams) tv_original_price.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            tv_original_price.setLayoutParams(lp);
        }
    }

    public void setOriginalPriceMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin){
        if (tv_original_price != null){
            LayoutParams lp = (LayoutParams) tv_original_price.getLayoutParams();
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
            lp.topMargin = topMargin;
            lp.bottomMargin = bottomMargin;
            tv_original_price.setLayoutParams(lp);
        }
    }

    /**
     * 设置parent的底部margin
     */
    public void setBottomMargin(int bottomMargin){
        if (parent != null){
            LayoutParams lp = (LayoutParams) parent.getLayoutParams();
            lp.bottomMargin = bottomMargin;
            parent.setLayoutParams(lp);
        }
    }

    /**
     * The new price sizes are only stored, and the shown price keeps its old spans until the next
     * setText. The original price size takes effect at once.
     */
    public void setTextSize(float originPriceSize, int ... priceSize){
        setPriceSize(priceSize);
        if (tv_original_price != null){
            tv_original_price.setTextSize(originPriceSize);
        }
    }

    public void setPriceSize(int ... priceSize){
        // Null arrays, or arrays with fewer than three entries, are ignored because
        // getSpannableString reads indices 0 to 2. The array is copied, so later changes by the
        // caller have no effect.
        if (priceSize != null && priceSize.length >= 3){
            this.priceSizeArray = Arrays.copyOf(priceSize, priceSize.length);
        }
    }

}
