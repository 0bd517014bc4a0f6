/*
 * Mutable request body for reviewing one order, filled through plain getters and setters with no
 * checks. The outer fields identify the order, store, channel and reviewer, and hold the store
 * ratings and comment. commodityComments holds one entry per reviewed goods. Unset int fields stay
 * 0 and unset strings stay null, so a rating the caller forgets remains 0.
 */
package app.zalletix.presenter.publish;

import java.util.List;

/** A review of an order as sent: who reviews, the store ratings (item1..item5 by delivery type) and tags, and one comment a goods. */
public class PublishAssessmentModule {
    /**
     * The order is identified twice, by its number string and its int id. Nothing here derives one
     * from the other, so each must be set separately.
     */
    private String orderNo;
    private int orderId;
    /**
     * storeId is a string here, while StoreCouponModule holds it as an int, so it must be
     * converted when copied between them.
     */
    private String storeId;
    private String storeName;
    /**
     * The channel is carried as id, number and name together, each set on its own.
     */
    private String channelId;
    private String channelNo;
    private String channelName;
    /**
     * Member level as an int code, with its display name in vipName.
     */
    private int vipType;
    private String vipName;
    /**
     * Reviewer phone, display name and logo, copied into the review.
     */
    private String phone;
    private String customerName;
    private String customerLogo;
    /**
     * Unrated slots stay 0, since int fields default to zero; the class does not check a range.
     */
    private int item1;
    private int item2;
    private int item3;
    private int item4;
    private int item5;
    /**
     * Free-text comment on the store as a whole, separate from the per-goods comments.
     */
    private String storeCommentContent;
    /**
     * Stored by reference from the setter; it is null until set, not an empty list.
     */
    private List<CommodityCommentsEntity> commodityComments;

    /**
     * One reviewed goods: its id and name, a score, the text, an anonymity flag and the photos.
     */
    public static class CommodityCommentsEntity {
        private String commodityId;
        private String commodityName;
        /**
         * Plain int score with no range check here.
         */
        private int score;
        private String content;
        /**
         * An int flag rather than a boolean; it is 0 until set.
         */
        private int anonymity;
        /**
         * Photos are kept in one string rather than a list; its format is up to the caller.
         */
        private String imgList;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        public String getImgList() {
            return imgList;
        }

        public void setImgList(String imgList) {
            this.imgList = imgList;
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public int getItem1() {
        return item1;
    }

    public void setItem1(int item1) {
        this.item1 = item1;
    }

    public int getItem2() {
        return item2;
    }

    public void setItem2(int item2) {
        this.item2 = item2;
    }

    public int getItem3() {
        return item3;
    }

    public void setItem3(int item3) {
        this.item3 = item3;
    }

    public int getItem4() {
        return item4;
    }

    public void setItem4(int item4) {
        this.item4 = item4;
    }

    public int getItem5() {
        return item5;
    }

    public void setItem5(int item5) {
        this.item5 = item5;
    }

    public String getStoreCommentContent() {
        return storeCommentContent;
    }

    public void setStoreCommentContent(String storeCommentContent) {
        this.storeCommentContent = storeCommentContent;
    }

    public List<CommodityCommentsEntity> getCommodityComments() {
        return commodityComments;
    }

    public void setCommodityComments(List<CommodityCommentsEntity> commodityComments) {
        this.commodityComments = commodityComments;
    }
}
