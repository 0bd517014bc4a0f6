package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/** A page of order items waiting for (or having) a review. */
public class AssessmentCenterResult implements Serializable {
    private int total;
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


    /** One reviewable order item. */
    public static class ListBean implements Serializable {
        private String orderId;
        private String commodityId;
        private String commodityName;
        private String commodityPic;
        private String integral;
        private String commentCommodity;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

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
}
