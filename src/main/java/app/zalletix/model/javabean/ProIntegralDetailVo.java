/*
 * One points-mall item, read-only: ids as longs, price, stock and limits as ints, the customer's
 * balance as text, and the picture URLs as a list.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * A product of the points mall: points price, stock, exchange limits and the customer's points.
 */
public class ProIntegralDetailVo {
    /**
     * Long ids, so values beyond the int range fit.
     */
    private long commodityId;
    private long storeCommodityId;
    private long storeId;
    /**
     * A string id, unlike the numeric ids above.
     */
    private String c2mSupplierId;
    private String commodityName;
    private String convertEndTime;
    private String convertExplain;
    /**
     * The points price is an int, but customerIntegralNum is a string, so comparing the two needs
     * parsing.
     */
    private int integral;
    private int stock;
    /**
     * limitConvertNum and customerConvertNum are separate counts; this class does not combine
     * them.
     */
    private int limitConvertNum;
    private int customerConvertNum;
    private String customerIntegralNum;
    /**
     * Null until filled.
     */
    private List<String> commodityPicUrls;

    public long getCommodityId() {
        return commodityId;
    }

    public long getStoreCommodityId() {
        return storeCommodityId;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getC2mSupplierId() {
        return c2mSupplierId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getConvertEndTime() {
        return convertEndTime;
    }

    public String getConvertExplain() {
        return convertExplain;
    }

    public int getIntegral() {
        return integral;
    }

    public int getStock() {
        return stock;
    }

    public int getLimitConvertNum() {
        return limitConvertNum;
    }

    public int getCustomerConvertNum() {
        return customerConvertNum;
    }

    public String getCustomerIntegralNum() {
        return customerIntegralNum;
    }

    public List<String> getCommodityPicUrls() {
        return commodityPicUrls;
    }
}
