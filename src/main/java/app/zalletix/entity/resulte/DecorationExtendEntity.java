/*
 * Holds display settings for a decorated module: background image and colors, anchor tab colors,
 * image URLs, visibility flags, a tag list and a nested title image size. Several color getters
 * substitute fixed hex defaults when the stored string is empty, so the view layer gets a usable
 * color string, while the sub-anchor colors have no such fallback and may return null.
 * getBackgroundColor falls back to defaultBg, which setDefaultBg can replace, and
 * getBackgroundColorInt turns that result into a color int through Color.parseColor.
 */
package app.zalletix.entity.resulte;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

public class DecorationExtendEntity {

    private int module_height;
    /**
     * Nested extend data; SecondExtend is an inner class, so its instances need an enclosing
     * DecorationExtendEntity.
     */
    private SecondExtend extend;

    private String backgroundUrl;
    private String backgroundColor;
    private String anchorBackgroundColor;
    private String subAnchorCheckedBackgroundColor;
    private String anchorCheckedTextColor;
    private String subAnchorCheckedTextColor;
    private String anchorTextColor;
    private String subAnchorTextColor;
    private String priceTagImgUrl;
    private String cornerLabelImgUrl;
    private String lookMoreImgUrl;
    private int activeType;
    private String color;
    private boolean showAnchor,showShoppingCart,isSelf;
    /**
     * The initializer applies only to showMembersCommission, which starts true; showStock and
     * showSaleCount start false.
     */
    private boolean showStock, showSaleCount, showMembersCommission = true;
    /**
     * Fallback that getBackgroundColor returns when backgroundColor is empty.
     */
    private String defaultBg = "#f5f5f5";
    private List<ExtendTagEntity> tagList;

    public String getLookMoreImgUrl() {
        return lookMoreImgUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getActiveType() {
        return activeType;
    }

    public String getAnchorBackgroundColor() {
        // An empty or unset value falls back to #f2f2f2; getAnchorCheckedTextColor and
        // getAnchorTextColor do the same with #333333 and #666666.
        return TextUtils.isEmpty(anchorBackgroundColor) ? "#f2f2f2" : anchorBackgroundColor;
    }

    public void setAnchorBackgroundColor(String anchorBackgroundColor) {
        this.anchorBackgroundColor = anchorBackgroundColor;
    }

    public String getSubAnchorCheckedBackgroundColor() {
        // No fallback here: an unset value is returned as null, as are the other sub-anchor
        // colors.
        return subAnchorCheckedBackgroundColor;
    }

    public void setSubAnchorCheckedBackgroundColor(String subAnchorCheckedBackgroundColor) {
        this.subAnchorCheckedBackgroundColor = subAnchorCheckedBackgroundColor;
    }

    public String getAnchorCheckedTextColor() {
        return TextUtils.isEmpty(anchorCheckedTextColor) ? "#333333" : anchorCheckedTextColor;
    }

    public void setAnchorCheckedTextColor(String anchorCheckedTextColor) {
        this.anchorCheckedTextColor = anchorCheckedTextColor;
    }

    public String getSubAnchorCheckedTextColor() {
        return subAnchorCheckedTextColor;
    }

    public void setSubAnchorCheckedTextColor(String subAnchorCheckedTextColor) {
        this.subAnchorCheckedTextColor = subAnchorCheckedTextColor;
    }

    public String getAnchorTextColor() {
        return TextUtils.isEmpty(anchorTextColor) ? "#666666" : anchorTextColor;
    }

    public void setAnchorTextColor(String anchorTextColor) {
        this.anchorTextColor = anchorTextColor;
    }

    public String getSubAnchorTextColor() {
        return subAnchorTextColor;
    }

    public void setSubAnchorTextColor(String subAnchorTextColor) {
        this.subAnchorTextColor = subAnchorTextColor;
    }

    public void setShowSaleCount(boolean showSaleCount) {
        this.showSaleCount = showSaleCount;
    }

    public void setShowStock(boolean showStock) {
        this.showStock = showStock;
    }

    public String getPriceTagImgUrl() {
        return priceTagImgUrl;
    }

    public String getCornerLabelImgUrl() {
        return cornerLabelImgUrl;
    }

    public void setTagList(List<ExtendTagEntity> tagList) {
        this.tagList = tagList;
    }

    public List<ExtendTagEntity> getTagList() {
        return tagList;
    }

    public boolean isShowStock() {
        return showStock;
    }

    public boolean isShowSaleCount() {
        return showSaleCount;
    }

    public boolean isShowMembersCommission() {
        return showMembersCommission;
    }

    /**
     * Empty input is ignored, so defaultBg cannot become an empty string, which Color.parseColor
     * would not accept.
     */
    public void setDefaultBg(String defaultBg) {
        if (!TextUtils.isEmpty(defaultBg)) {
            this.defaultBg = defaultBg;
        }
    }

    /**
     * Example: with backgroundColor unset and no setDefaultBg call this returns "#f5f5f5"; after
     * setDefaultBg("#ffffff") it returns "#ffffff"; a non-empty backgroundColor takes precedence
     * over both.
     */
    public String getBackgroundColor() {
        return TextUtils.isEmpty(backgroundColor) ? defaultBg : backgroundColor;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
     * malformed backgroundColor, and nothing here catches it.
     */
    public int getBackgroundColorInt(){
        return Color.parseColor(getBackgroundColor());
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isShowAnchor() {
        return showAnchor;
    }

    public boolean isShowShoppingCart() {
        return showShoppingCart;
    }

    public SecondExtend getExtend() {
        return extend;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public int getModule_height() {
        return module_height;
    }

    /**
     * Title image width and height as plain ints; no unit is fixed in this file.
     */
    public class TitleInfo{
        private int width;
        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public class SecondExtend{
        private TitleInfo titleImgInfo;

        public TitleInfo getTitleImgInfo() {
            return titleImgInfo;
        }
    }
}
