/*
 * Recharge options of one tag: each FeedbackAmountRules pairs an amount with the FeedbackRule it
 * grants, and remark holds the description shown with them. All fields are read-only here, and
 * amounts and rewards are strings that must be parsed before any arithmetic.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * Recharge amounts of a tag, each with what it gives on top, and the recharge description.
 */
public class RechargeDetailEntity {
    private List<FeedbackAmountRules> feedbackAmountRules;
    private String remark;

    public List<FeedbackAmountRules> getFeedbackAmountRules() {
        return feedbackAmountRules;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * An amount that can be recharged (yuan) and its reward.
     */
    public static class FeedbackAmountRules {
        /**
         * Yuan as text, e.g. "100"; ReChargeRequest's amount is in fen instead, so this recharge
         * goes there as "10000".
         */
        private String rechargeAmount;
        private FeedbackRule feedbackRule;

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public FeedbackRule getFeedbackRule() {
            return feedbackRule;
        }
    }

    /**
     * What a recharge gives: balance (yuan), membership days, points, a coupon; and how often it may be taken.
     */
    public static class FeedbackRule {
        /**
         * Each reward is optional, and one not given stays null, so check before showing it.
         */
        private String BALANCE;
        private String CUSTOMERVIP;
        private String INTEGRAL;
        private String COUPON;
        private int limitationAmount;

        public String getBALANCE() {
            return BALANCE;
        }

        public String getCUSTOMERVIP() {
            return CUSTOMERVIP;
        }

        public String getINTEGRAL() {
            return INTEGRAL;
        }

        public String getCOUPON() {
            return COUPON;
        }

        public int getLimitationAmount() {
            return limitationAmount;
        }
    }
}
