/*
 * An order awaiting final payment, with its products held as a list of Detail entries that each
 * carry a name and picture. Every field can be read and replaced through its accessors.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.util.List;

/** A pre-sale order whose final payment is due. */
public class FinalPayVo implements Serializable {
    private String orderNo;
    /**
     * An int code for how the order is delivered; its values are not interpreted here.
     */
    private int deliveryType;
    /**
     * Kept as text, so any deadline check needs it parsed first.
     */
    private String finalPayEndTime;
    /**
     * Holds the list passed to setDetails; null until set.
     */
    private List<Detail> details;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getFinalPayEndTime() {
        return finalPayEndTime;
    }

    public void setFinalPayEndTime(String finalPayEndTime) {
        this.finalPayEndTime = finalPayEndTime;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }


    /** A product of the order. */
    public static class Detail implements Serializable {
        /**
         * Detail is Serializable too, because serializing the order also serializes its list of
         * details.
         */
        private String commodityName;
        private String commodityPic;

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

    }
}
