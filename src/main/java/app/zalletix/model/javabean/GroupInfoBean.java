/*
 * Holds what is needed to present one group buy: two ids, the name and picture URL, the final
 * price as text and the number of people still needed. Every field has a getter and a setter, so
 * it can be built field by field.
 */
package app.zalletix.model.javabean;

/** A group buy as shared: goods, group price and the places left. */
public class GroupInfoBean {
    private String commodityId;
    /**
     * Kept apart from commodityId; the two are independent string values.
     */
    private String storeCommodityId;
    private String commodityName;
    private String commodityUrl;
    private String finalPrice;
    /**
     * An int, so 0 is both the default and a possible real count.
     */
    private int needPeopleNum;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public void setNeedPeopleNum(int needPeopleNum) {
        this.needPeopleNum = needPeopleNum;
    }
}
