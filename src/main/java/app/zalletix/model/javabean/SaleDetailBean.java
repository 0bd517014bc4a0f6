/*
 * One period of the sales detail: its time type, its month or start and end days, a total and its
 * orders, each listing products with counts and commission. Only the start, end and chosen-start
 * values are settable, so the range can be edited in place while the rest stays as received.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * A period of the sales detail with its orders; the period header is chosen by month or by start and end day.
 */
public class SaleDetailBean {
    /**
     * An int code for which time fields apply; its values are not listed here.
     */
    private int timeType;
    private String mothTime;
    private String startTime;
    private String endTime;
    /**
     * Whether a start day has been picked; false by default.
     */
    private boolean hasChooseStartTime;
    /**
     * A text total that is never recomputed from the orders here.
     */
    private String salesTotal;
    private List<OrderListBean> orderList;

    public int getTimeType() {
        return timeType;
    }

    public String getMothTime() {
        return mothTime;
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

    public boolean isHasChooseStartTime() {
        return hasChooseStartTime;
    }

    public void setHasChooseStartTime(boolean hasChooseStartTime) {
        this.hasChooseStartTime = hasChooseStartTime;
    }

    public String getSalesTotal() {
        return salesTotal;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * An order of the period.
     */
    public static class OrderListBean {
        private String customerImg;
        private String nickName;
        private String orderNo;
        private String orderPayTime;
        /**
         * The order's commission is text, while the per-product amounts below are longs; the two
         * are not reconciled here.
         */
        private String totalCommissionMoney;
        private List<DetailListBean> detailList;

        public String getCustomerImg() {
            return customerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderPayTime() {
            return orderPayTime;
        }

        public String getTotalCommissionMoney() {
            return totalCommissionMoney;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        /**
         * A product of the order and the commission it earned.
         */
        public static class DetailListBean {
            private String commodityPic;
            private String commodityName;
            /**
             * num and backNum are separate int counts, each 0 by default.
             */
            private int num;
            /**
             * price and the commission values are longs, so they hold whole numbers with no
             * fraction; the unit is not stated here.
             */
            private long price;
            private int backNum;
            /**
             * An int code for the commission kind; this class does not apply it.
             */
            private int commissionType;
            private long commissionMoney;
            /**
             * A separate amount from commissionMoney; neither is derived from the other here.
             */
            private long serviceCommissionMoney;

            public String getCommodityPic() {
                return commodityPic;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public int getNum() {
                return num;
            }

            public long getPrice() {
                return price;
            }

            public int getBackNum() {
                return backNum;
            }

            public int getCommissionType() {
                return commissionType;
            }

            public long getCommissionMoney() {
                return commissionMoney;
            }

            public long getServiceCommissionMoney() {
                return serviceCommissionMoney;
            }
        }
    }
}
