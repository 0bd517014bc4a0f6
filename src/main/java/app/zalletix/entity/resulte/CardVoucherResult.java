/*
 * The outer object holds only the list. Each ListBean carries a coupon number, a vipType, a
 * discountMoney and a deadline, all as strings, and implements MultiItemEntity for a multi-type
 * list adapter.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The card vouchers (member coupons) of a store.
 */
public class CardVoucherResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {
        private String couponNo;
        /**
         * A String here, whereas other results in this package use an int or enum for the vip
         * type.
         */
        private String vipType;
        private String discountMoney;
        private String validDeadline;

        public String getCouponNo() {
            return couponNo;
        }

        public String getVipType() {
            return vipType;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getValidDeadline() {
            return validDeadline;
        }

        /**
         * Always 0, so every voucher row maps to the same view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
