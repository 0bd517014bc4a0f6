/*
 * Holds display settings for a price block: layout orientation, margins around the original price,
 * text size and color for the original price in plain and underlined form, price sizes, and icon
 * resources with their positions for normal, two VIP tiers and an expand badge. It is mostly plain
 * accessors; setOrientation is the one method with side effects, filling in a default left or
 * bottom margin that depends on the orientation chosen, so the order of setter calls matters.
 */
package app.zalletix.entity.resulte;

import app.zalletix.R;
import app.zalletix.common.DecorationConfig;
import app.zalletix.zpage.decoration.Decoration;

public class PriceConfig {
    private boolean isShowOnlyLeft=true;
    /**
     * Defaults to 1 by field initializer, which bypasses setOrientation, so a fresh config keeps
     * bottomMargin at 0 until setOrientation is called.
     */
    private int orientation= 1;
    private int originalPriceTopMargin;
    private int originalPriceLeftMargin;
    private int originalPriceRightMargin;
    private int originalPriceBottomsMargin;
    private float originalPriceUnderlineTextSize=16f;
    /**
     * Colors are kept as hex strings such as #b2b2b2 and sizes as floats; nothing here parses or
     * validates them.
     */
    private String originalPriceUnderlineTextColor="#b2b2b2";
    private float originalPriceTextSize=13f;
    private String originalPriceTextColor="#333333";
    /**
     * Null until setPriceSize is called, so readers must handle a missing array.
     */
    private int[] priceSize;
    private int normalIconRes= R.drawable.icon_nonvip_price;
    private int normalIconOrientation= 1;
    private int bjVipIconRes= R.drawable.icon_vip_price;
    private int bjVipIconOrientation= 1;
    private int hjVipIconRes= R.drawable.icon_vip_price;
    private int hjVipIconOrientation= 1;
    private int expandIconRes= R.drawable.spike_icon;
    private int expandIconOrientation= 1;
    /**
     * setOrientation treats 0 as unset and replaces it with the dp_12 distance when a non-zero
     * orientation is applied.
     */
    private int bottomMargin=0;

    /**
     * Stays false unless setSpecialDeal is called; no other method here reads or changes it.
     */
    private boolean isSpecialDeal=false;



    public int[] getPriceSize() {
        return priceSize;
    }

    /**
     * Stores the caller's array reference without copying, so later changes to that array show
     * through getPriceSize.
     */
    public void setPriceSize(int[] priceSize) {
        this.priceSize = priceSize;
    }

    /**
     * Fills a margin only while it is still 0. For orientation 0 the original-price left margin
     * becomes Decoration.getDistance(R.dimen.dp_8); for any other value the bottom margin becomes
     * Decoration.getDistance(R.dimen.dp_12). For example, new PriceConfig() then setOrientation(0)
     * sets the left margin and leaves bottomMargin 0, and a later setOrientation(1) sets
     * bottomMargin too; setOrientation never clears either margin. A non-zero margin set
     * beforehand is kept, a margin set afterwards overwrites the default, and an explicit 0 counts
     * as unset.
     */
    public void setOrientation(int orientation){
        this.orientation=orientation;
        if(orientation==0){
            if(originalPriceLeftMargin==0){
                originalPriceLeftMargin= Decoration.getDistance(R.dimen.dp_8);
            }
        }else if (bottomMargin==0){
            bottomMargin= Decoration.getDistance(R.dimen.dp_12);
        }
    }

    public boolean isShowOnlyLeft() {
        return isShowOnlyLeft;
    }

    public void setShowOnlyLeft(boolean showOnlyLeft) {
        isShowOnlyLeft = showOnlyLeft;
    }

    public int getOrientation() {
        return orientation;
    }


    public int getOriginalPriceTopMargin() {
        return originalPriceTopMargin;
    }

    public void setOriginalPriceTopMargin(int originalPriceTopMargin) {
        this.originalPriceTopMargin = originalPriceTopMargin;
    }

    public int getOriginalPriceLeftMargin() {
        return originalPriceLeftMargin;
    }

    public void setOriginalPriceLeftMargin(int originalPriceLeftMargin) {
        this.originalPriceLeftMargin = originalPriceLeftMargin;
    }

    public int getOriginalPriceRightMargin() {
        return originalPriceRightMargin;
    }

    public void setOriginalPriceRightMargin(int originalPriceRightMargin) {
        this.originalPriceRightMargin = originalPriceRightMargin;
    }

    public int getOriginalPriceBottomsMargin() {
        return originalPriceBottomsMargin;
    }

    public void setOriginalPriceBottomsMargin(int originalPriceBottomsMargin) {
        this.originalPriceBottomsMargin = originalPriceBottomsMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public void setNormalIconRes(int normalIconRes) {
        this.normalIconRes = normalIconRes;
    }

    public int getBjVipIconRes() {
        return bjVipIconRes;
    }

    public void setBjVipIconRes(int bjVipIconRes) {
        this.bjVipIconRes = bjVipIconRes;
    }

    public int getHjVipIconRes() {
        return hjVipIconRes;
    }

    public void setHjVipIconRes(int hjVipIconRes) {
        this.hjVipIconRes = hjVipIconRes;
    }

    public int getNormalIconOrientation() {
        return normalIconOrientation;
    }

    public void setNormalIconOrientation(@DecorationConfig.inconOrientation int normalIconOrientation) {
        this.normalIconOrientation = normalIconOrientation;
    }

    public int getBjVipIconOrientation() {
        return bjVipIconOrientation;
    }

    public void setBjVipIconOrientation(@DecorationConfig.inconOrientation int bjVipconOrientation) {
        bjVipIconOrientation = bjVipconOrientation;
    }

    public int getHjVipIconOrientation() {
        return hjVipIconOrientation;
    }

    public void setHjVipIconOrientation(@DecorationConfig.inconOrientation int hjVipIconOrientation) {
        this.hjVipIconOrientation = hjVipIconOrientation;
    }

    public float getOriginalPriceUnderlineTextSize() {
        return originalPriceUnderlineTextSize;
    }

    public void setOriginalPriceUnderlineTextSize(float originalPriceUnderlineTextSize) {
        this.originalPriceUnderlineTextSize = originalPriceUnderlineTextSize;
    }

    public float getOriginalPriceTextSize() {
        return originalPriceTextSize;
    }

    public void setOriginalPriceTextSize(float originalPriceTextSize) {
        this.originalPriceTextSize = originalPriceTextSize;
    }

    public String getOriginalPriceUnderlineTextColor() {
        return originalPriceUnderlineTextColor;
    }

    public void setOriginalPriceUnderlineTextColor(String originalPriceUnderlineTextColor) {
        this.originalPriceUnderlineTextColor = originalPriceUnderlineTextColor;
    }

    public String getOriginalPriceTextColor() {
        return originalPriceTextColor;
    }

    public void setOriginalPriceTextColor(String originalPriceTextColor) {
        this.originalPriceTextColor = originalPriceTextColor;
    }


    public int getExpandIconRes() {
        return expandIconRes;
    }

    public void setExpandIconRes(int expandIconRes) {
        this.expandIconRes = expandIconRes;
    }

    public int getExpandIconOrientation() {
        return expandIconOrientation;
    }

    public void setExpandIconOrientation(int expandIconOrientation) {
        this.expandIconOrientation = expandIconOrientation;
    }

    public boolean isSpecialDeal() {
        return isSpecialDeal;
    }

    public void setSpecialDeal(boolean specialDeal) {
        isSpecialDeal = specialDeal;
    }
}
