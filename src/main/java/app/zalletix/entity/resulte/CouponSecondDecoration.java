/*
 * Read-only holder: both values are raw strings, and commodityIds is one string that nothing here
 * splits into ids.
 */
package app.zalletix.entity.resulte;

/**
 * 券列表二级页的装修参数
 */
public class CouponSecondDecoration {
    private String color;
    private String commodityIds;

    public String getColor() {
        return color;
    }

    public String getCommodityIds() {
        return commodityIds;
    }
}
