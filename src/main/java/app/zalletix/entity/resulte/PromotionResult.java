/*
 * Promotions as a list, each with an id and a name, readable only through getters; nothing here
 * fills the list, so it stays null until set from outside.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * The promotions of one kind (discount, money-off, presale) that the activity pages show as tabs.
 */
public class PromotionResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One promotion entry, read-only once filled.
     */
    public static class ListBean {
        private int promotionId;//促销活动ID
        private String promotionName;//促销活动名称

        public int getPromotionId() {
            return promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }
    }
}
