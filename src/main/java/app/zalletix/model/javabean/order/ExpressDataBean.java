/*
 * Carries one parcel's tracking result: the courier's name and number, an expected delivery time
 * and an ordered list of trace steps. Each step is a DetailsBean that also implements the adapter
 * library's MultiItemEntity, so a multi-type RecyclerView adapter can pick a row layout from its
 * itemType. Nothing here sorts, filters or checks the steps.
 */
package app.zalletix.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A parcel's tracking: courier, expected delivery and the steps so far. */
public class ExpressDataBean {
    private String expressCompany;
    private String expressCompanyNo;
    private String estimatedDeliveryTime;
    /**
     * The setter keeps the list it is given rather than a copy. The field stays null until
     * setTraces is called, so callers that iterate it should check for null first.
     */
    private List<DetailsBean> traces;

    public static class DetailsBean implements MultiItemEntity {
        private String acceptTime;
        private String acceptStation;
        private String message;
        private int action;
        /**
         * itemType is set independently of action. The adapter reads only getItemType, so a step
         * is shown with the layout for whatever value was last passed to setItemType, which is 0
         * by default.
         */
        private int itemType;

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressCompanyNo() {
        return expressCompanyNo;
    }

    public void setExpressCompanyNo(String expressCompanyNo) {
        this.expressCompanyNo = expressCompanyNo;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public List<DetailsBean> getTraces() {
        return traces;
    }

    public void setTraces(List<DetailsBean> traces) {
        this.traces = traces;
    }
}
