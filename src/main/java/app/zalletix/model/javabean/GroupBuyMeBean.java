/*
 * Plain data holder for one group-buy list entry: the commodity image URL, store commodity ID, end
 * time, group order number, title and delivery type, each with a getter and setter and no checks
 * or conversion.
 */
package app.zalletix.model.javabean;

/**
 * @function 团购列表
 */

public class GroupBuyMeBean {

    private String commodityUrl;
    private String storeCommodityId;
    /**
     * Kept as the raw string it arrives as; nothing here parses or validates it as a time.
     */
    private String endTime;
    private String groupOrderNo;
    private String title;
    private int deliveryType;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }
}
