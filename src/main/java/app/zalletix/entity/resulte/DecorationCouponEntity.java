/*
 * Pairs one coupon with the goods it applies to. couponEntity holds the coupon's amounts, claim
 * counts and send window, and commodityList reuses CategoryCommoditiesResult.ListBean rows for
 * those goods. The outer fields have getters only, and both are null until filled.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 装修券模块的一张券及其可用商品
 */
public class DecorationCouponEntity {
    private DecorationCouponResult couponEntity;
    private List<CategoryCommoditiesResult.ListBean> commodityList;

    public DecorationCouponResult getCouponEntity() {
        return couponEntity;
    }

    public List<CategoryCommoditiesResult.ListBean> getCommodityList() {
        return commodityList;
    }

    /**
     * Within the coupon only status has a setter, so code can change the status in place while
     * every other value stays as parsed.
     */
    public static class DecorationCouponResult {
        private int id;
        private String couponNo;
        private String title;
        /**
         * Money values are strings as received, so parse them before doing any arithmetic.
         */
        private String discountMoney;
        private String requiredMoney;
        /**
         * hasReceivedNum and limitNum are ints that default to 0, and this class never compares
         * one with the other.
         */
        private int hasReceivedNum;
        private int limitNum;
        private int status;
        /**
         * The send window is kept as two strings that are never parsed here.
         */
        private String sendStartTime;
        private String sendEndTime;
        private int commodityScopeType;
        /**
         * Reads false when absent.
         */
        private boolean allowedRepeat;

        public int getId() {
            return id;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getTitle() {
            return title;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public int getHasReceivedNum() {
            return hasReceivedNum;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only mutator in the coupon; it overwrites status without checking its value.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public int getCommodityScopeType() {
            return commodityScopeType;
        }

        public boolean isAllowedRepeat() {
            return allowedRepeat;
        }

    }
}
