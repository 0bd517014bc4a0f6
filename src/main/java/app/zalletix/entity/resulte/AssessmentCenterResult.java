/*
 * Wraps a list of ListBean rows. Each row carries order and goods ids, a name, a picture, integral
 * and commentCommodity values. Unlike most results here, every field has a setter, so rows can be
 * built or edited in code as well as read.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/** Goods waiting for a review, with the points a review earns. */
public class AssessmentCenterResult {
    /**
     * Stays null until set; getList returns it as is.
     */
    private List<ListBean> list;

    public static class ListBean {
        /**
         * orderId and commodityId are ints, while every other field is a String.
         */
        private int orderId;
        private int commodityId;
        private String commodityName;
        private String commodityPic;
        /**
         * Held as a String, so any arithmetic needs parsing first.
         */
        private String integral;
        /**
         * Also a String with its own setter; this class puts no limit on its value.
         */
        private String commentCommodity;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public void setCommodityPic(String commodityPic) {
            this.commodityPic = commodityPic;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCommentCommodity() {
            return commentCommodity;
        }

        public void setCommentCommodity(String commentCommodity) {
            this.commentCommodity = commentCommodity;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference; the list is not copied.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
