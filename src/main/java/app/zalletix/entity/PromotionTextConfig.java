/*
 * Holds mutable styling settings for promotion text: content and purchase colors and sizes, line
 * and em limits, truncation, an optional frame drawable, and padding and margin arrays of four
 * entries each. Color and frame values are resource ids, not resolved colors, and the spacing
 * arrays are filled from Decoration.getDistance each time an instance is built.
 */
package app.zalletix.entity;

import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.zpage.decoration.Decoration;

public class PromotionTextConfig {

    private int contentTextColor = R.color.color_orange;
    /**
     * Default limits are one line and 8 ems; truncateAt below chooses where overflowing text is
     * cut.
     */
    private int maxLines = 1;
    private int maxEms = 8;
    private int[] paddings = {Decoration.getDistance(R.dimen.dp_4),Decoration.getDistance(R.dimen.dp_2)
            ,Decoration.getDistance(R.dimen.dp_4),Decoration.getDistance(R.dimen.dp_2)};   //文本框内边距
    /**
     * The second margin is a plain 5, not passed through Decoration.getDistance like the other
     * non-zero spacing entries.
     */
    private int[] margins = {Decoration.getDistance(R.dimen.dp_4),5,0,0};   //文本框外边距

    private TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;

    private float contentTextSize = 13f;
    private boolean isHasFrame = true;
    private int frameRes = R.drawable.bg_rd_main_f54_5d;

    private int purchaseTextColor = R.color.color_orange;
    private float purchaseTextSize = 13f;
    private int[] purchasePaddings = {0,Decoration.getDistance(R.dimen.dp_2)
            ,0,Decoration.getDistance(R.dimen.dp_2)};   //优惠劵内容内边距


    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxEms() {
        return maxEms;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    public int[] getPaddings() {
        return paddings;
    }

    /**
     * Array setters store the given reference and getters return the stored array, so later
     * changes to either array change this config too.
     */
    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public TextUtils.TruncateAt getTruncateAt() {
        return truncateAt;
    }

    public void setTruncateAt(TextUtils.TruncateAt truncateAt) {
        this.truncateAt = truncateAt;
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    /**
     * Also overwrites purchaseTextSize, so call setPurchaseTextSize afterwards to keep the two
     * apart: setPurchaseTextSize(11f) followed by setContentTextSize(15f) leaves both at 15f.
     */
    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        setPurchaseTextSize(contentTextSize);
    }

    public boolean isHasFrame() {
        return isHasFrame;
    }

    /**
     * Leaves frameRes unchanged, so the drawable id stays stored while the frame is off.
     */
    public void setHasFrame(boolean hasFrame) {
        isHasFrame = hasFrame;
    }

    public int getFrameRes() {
        return frameRes;
    }

    public void setFrameRes(int frameRes) {
        this.frameRes = frameRes;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getPurchaseTextColor() {
        return purchaseTextColor;
    }

    public void setPurchaseTextColor(int purchaseTextColor) {
        this.purchaseTextColor = purchaseTextColor;
    }

    public float getPurchaseTextSize() {
        return purchaseTextSize;
    }

    public void setPurchaseTextSize(float purchaseTextSize) {
        this.purchaseTextSize = purchaseTextSize;
    }

    public int[] getPurchasePaddings() {
        return purchasePaddings;
    }

    public void setPurchasePaddings(int[] purchasePaddings) {
        this.purchasePaddings = purchasePaddings;
    }

}
