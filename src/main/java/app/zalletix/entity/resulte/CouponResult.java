/*
 * Carries one page of coupons. total is kept apart from list, so it need not equal list.size(),
 * and the list may hold only this page's rows. Both the page and its ListBean rows implement
 * Serializable, because Java serialization needs every object it reaches to be Serializable. A
 * list element that was not Serializable would throw NotSerializableException. Every field has a
 * setter, so a page can be built or changed in code as well as filled from a response.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/** A page of my coupons (api getPastCoupon). */
public class CouponResult implements Serializable {
    private int total;
    /**
     * Defaults to null, not to an empty list, so code that iterates an unset page throws
     * NullPointerException; check it first.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    /** One coupon the customer holds; itemType is the row type the coupon list assigns. */
    public static class ListBean implements Serializable {
        /**
         * couponId is an int id, while couponNo and couponDetailNo are separate string
         * identifiers; nothing here links them.
         */
        private int couponId;
        private String couponNo;
        private String couponDetailNo;
        private String couponName;
        /**
         * requiredMoney and discountMoney are strings exactly as received, so parse them, for
         * example with BigDecimal, before comparing or adding.
         */
        private String requiredMoney;
        private String discountMoney;
        /**
         * startTime and endTime are plain strings, and this class never parses or compares them.
         */
        private String startTime;
        private String endTime;
        private String label;
        private String remark;
        /**
         * The send type and the three scope fields are int codes with no constants defined here,
         * and each reads 0 when absent.
         */
        private int couponSendTypeId;
        private int commodityScopeType;
        private String commodityScopeName;
        private int storeScopeType;
        private int vipScopeType;
        /**
         * Defaults to false when not set.
         */
        private boolean useStore;
        /**
         * ListBean does not implement MultiItemEntity, so itemType is reached only through
         * getItemType called directly. It stays 0 until setItemType changes it.
         */
        private int itemType;

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponDetailNo() {
            return couponDetailNo;
        }

        public void setCouponDetailNo(String couponDetailNo) {
            this.couponDetailNo = couponDetailNo;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public void setRequiredMoney(String requiredMoney) {
            this.requiredMoney = requiredMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getCouponSendTypeId() {
            return couponSendTypeId;
        }

        public void setCouponSendTypeId(int couponSendTypeId) {
            this.couponSendTypeId = couponSendTypeId;
        }

        public int getCommodityScopeType() {
            return commodityScopeType;
        }

        public void setCommodityScopeType(int commodityScopeType) {
            this.commodityScopeType = commodityScopeType;
        }

        public String getCommodityScopeName() {
            return commodityScopeName;
        }

        public void setCommodityScopeName(String commodityScopeName) {
            this.commodityScopeName = commodityScopeName;
        }

        public int getStoreScopeType() {
            return storeScopeType;
        }

        public void setStoreScopeType(int storeScopeType) {
            this.storeScopeType = storeScopeType;
        }

        public int getVipScopeType() {
            return vipScopeType;
        }

        public void setVipScopeType(int vipScopeType) {
            this.vipScopeType = vipScopeType;
        }

        public boolean isUseStore() {
            return useStore;
        }

        public void setUseStore(boolean useStore) {
            this.useStore = useStore;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Writes the row type in place. A row that is never given a type keeps 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

    }
}
