/*
 * One paid order in the commission detail: the buyer's picture and nickname, the order number and
 * pay time, the order's total commission, and a list of its products with count, price, back count
 * and commission. All money is a long in fen, so divide by 100 for yuan: 1999 becomes 19.99.
 */
package app.zalletix.model.javabean;

import java.util.List;

/**
 * One order of the commission detail: the buyer, the order and its goods, money in fen.
 */
public class CommissionDetailBean {
    private String customerImg;
    private String nickName;
    private String orderNo;
    private String orderPayTime;
    /**
     * Total for the order as received; nothing here sums detailList to check it.
     */
    private long totalCommissionMoney;
    private List<DataListBean> detailList;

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

    public long getTotalCommissionMoney() {
        return totalCommissionMoney;
    }

    public List<DataListBean> getDetailList() {
        return detailList;
    }

    /**
     * A product of the order and the commission it earned.
     */
    public static class DataListBean {
        private String commodityId;
        private String commodityPic;
        private String commodityName;
        private int num;
        private long price;
        /**
         * Stored as given; nothing here subtracts it from num.
         */
        private int backNum;
        private int commissionType;
        /**
         * commissionMoney and serviceCommissionMoney are two separate amounts, each in fen, so 300
         * shows as 3.00 yuan.
         */
        private long commissionMoney;
        private long serviceCommissionMoney;

        public String getCommodityId() {
            return commodityId;
        }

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
