/*
 * Mutable request body for an after-sales application. The outer fields describe the order and the
 * reason, and backCommodities lists what goes back; each returned line may also carry the gift
 * returned with it. All classes are plain beans with getters and setters and no checks, so counts
 * and ids are sent exactly as set.
 */
package app.zalletix.presenter.order;

import java.util.List;

/** An after-sales application: the order, the reason, the goods and quantities sent back, the photos. */
public class OrderApplyRefundsModel {
    private String orderNo;
    private String backReason;
    private String remark;
    private String couponId;
    /**
     * Int code for the kind of application; its values are not defined in this class.
     */
    private int applyBackType;
    /**
     * One entry per returned goods line. The setter stores the caller's list by reference.
     */
    private List<RefundOrderNewItem> backCommodities;
    /**
     * The only snake_case field. Its getter and setter keep the underscore, so renaming the field
     * renames both accessors.
     */
    private String order_back_url;

    /**
     * One returned goods line: how many units, which commodity and SKU, and which order detail
     * line they come from.
     */
    public static class RefundOrderNewItem {
        /**
         * An int count defaults to 0, so a line built without setCount is sent with a count of 0.
         */
        private int count;
        private String storeCommodityId;
        private String storeCommoditySkuId;
        private String orderDetailId;
        /**
         * Null unless the line has a gift to return with it.
         */
        private RefundOrderGift applyGift;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public void setStoreCommoditySkuId(String storeCommoditySkuId) {
            this.storeCommoditySkuId = storeCommoditySkuId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public RefundOrderGift getApplyGift() {
            return applyGift;
        }

        public void setApplyGift(RefundOrderGift applyGift) {
            this.applyGift = applyGift;
        }
    }

    /**
     * A gift returned with a goods line, identified by its order gift id and the detail line it
     * belongs to.
     */
    public static class RefundOrderGift {
        /**
         * Like the line count, this int is 0 until set.
         */
        private int count;
        private String orderDetailId;
        private String orderGiftId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getOrderGiftId() {
            return orderGiftId;
        }

        public void setOrderGiftId(String orderGiftId) {
            this.orderGiftId = orderGiftId;
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getApplyBackType() {
        return applyBackType;
    }

    public void setApplyBackType(int applyBackType) {
        this.applyBackType = applyBackType;
    }

    public List<RefundOrderNewItem> getBackCommodities() {
        return backCommodities;
    }

    public void setBackCommodities(List<RefundOrderNewItem> backCommodities) {
        this.backCommodities = backCommodities;
    }

    public String getOrder_back_url() {
        return order_back_url;
    }

    public void setOrder_back_url(String order_back_url) {
        this.order_back_url = order_back_url;
    }
}
