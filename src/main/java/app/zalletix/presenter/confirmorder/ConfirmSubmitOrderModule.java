/*
 * Serializable request for submitting an order. It carries the store, order type and source,
 * address and remark, delivery details, extra fees, freight figures, discounts and the ordered
 * items with their gifts. The nested beans are Serializable too, and gifts reuse the cart's
 * GiftBean type, so Java serialization of the whole object also depends on that type. Every setter
 * stores its argument unchanged, and lists and nested beans are kept by reference. Amounts are
 * strings, so the bean does no arithmetic or rounding.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import java.io.Serializable;
import java.util.List;

public class ConfirmSubmitOrderModule implements Serializable {
    private String storeId;
    /**
     * orderType and orderSource are text codes, and nothing here checks their values.
     */
    private String orderType;
    private String orderSource;
    private String lat;
    private String lng;
    /**
     * No default, unlike ConfirmSubmitModule's "0", so it stays null until set.
     */
    private String addressId;
    private String buyerRemark;
    /**
     * realInfo and stockHandle are free strings passed through exactly as set.
     */
    private String realInfo;
    private String stockHandle;
    /**
     * Null until setDelivery runs; the delivery type lives inside this bean, not on the outer
     * class.
     */
    private DeliveryBean delivery;
    /**
     * Each entry pairs an int fee type with its amount as text.
     */
    private List<ExtraFeesBean> extraFees;
    /**
     * The freight and fee figures from baseFreight through feeType are strings, so "5" and "5.00"
     * are kept as they are.
     */
    private String baseFreight;
    private String otherFeeDetail;
    private String overweight;
    private String overweightFreight;
    private String freeAmountLimit;
    private String startSendAmount;
    private String feeType;
    /**
     * A plain flag that is false until set; nothing here derives it from startSendAmount or the
     * item totals.
     */
    private boolean satisfied;
    /**
     * Each discount is a type and a number, both strings.
     */
    private List<DiscountsBean> discounts;
    /**
     * Null until set; an empty list is also accepted.
     */
    private List<OrderItemsBean> orderItems;
    private String groupOrderNo;

    /**
     * The delivery choice: an int type, the booked time window as two strings, a config id, buyer
     * contact details and store delivery info.
     */
    public static class DeliveryBean implements Serializable {
        private int deliveryType;
        /**
         * bespokeTimeFrom and bespokeTimeTo are independent strings, and nothing checks that From
         * comes before To.
         */
        private String bespokeTimeFrom;
        private String bespokeTimeTo;
        private String configId;
        private String buyerName;
        private String buyerPhone;
        private String storeDeliveryInfo;

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getBespokeTimeFrom() {
            return bespokeTimeFrom;
        }

        public void setBespokeTimeFrom(String bespokeTimeFrom) {
            this.bespokeTimeFrom = bespokeTimeFrom;
        }

        public String getBespokeTimeTo() {
            return bespokeTimeTo;
        }

        public void setBespokeTimeTo(String bespokeTimeTo) {
            this.bespokeTimeTo = bespokeTimeTo;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        public String getStoreDeliveryInfo() {
            return storeDeliveryInfo;
        }

        public void setStoreDeliveryInfo(String storeDeliveryInfo) {
            this.storeDeliveryInfo = storeDeliveryInfo;
        }
    }

    /**
     * One extra fee, with the fee kind as an int and the expense as text.
     */
    public static class ExtraFeesBean implements Serializable {
        private int type;
        private String expense;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }
    }

    /**
     * One applied discount, identified by its type and its number.
     */
    public static class DiscountsBean implements Serializable {
        private String discountType;
        private String discountNo;

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDiscountNo() {
            return discountNo;
        }

        public void setDiscountNo(String discountNo) {
            this.discountNo = discountNo;
        }
    }

    /**
     * One ordered line: commodity id, quantity, sku id and any gifts that go with it.
     */
    public static class OrderItemsBean implements Serializable {
        private String commodityId;
        /**
         * Accepts any int; zero and negative values are not rejected here.
         */
        private int quantity;
        private String skuId;
        /**
         * Reuses the cart's nested GiftBean, so a change to that class also changes this request's
         * shape.
         */
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGifts() {
            return gifts;
        }

        /**
         * Keeps the caller's list itself; no copy is made.
         */
        public void setGifts(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts) {
            this.gifts = gifts;
        }
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public String getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(String realInfo) {
        this.realInfo = realInfo;
    }

    public String getStockHandle() {
        return stockHandle;
    }

    public void setStockHandle(String stockHandle) {
        this.stockHandle = stockHandle;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    /**
     * Stores the same DeliveryBean object, so edits made to it afterwards also change this
     * request.
     */
    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public List<ExtraFeesBean> getExtraFees() {
        return extraFees;
    }

    /**
     * Keeps the given list itself, so entries added to it later are included.
     */
    public void setExtraFees(List<ExtraFeesBean> extraFees) {
        this.extraFees = extraFees;
    }

    public String getBaseFreight() {
        return baseFreight;
    }

    public void setBaseFreight(String baseFreight) {
        this.baseFreight = baseFreight;
    }

    public String getOtherFeeDetail() {
        return otherFeeDetail;
    }

    public void setOtherFeeDetail(String otherFeeDetail) {
        this.otherFeeDetail = otherFeeDetail;
    }

    public String getOverweight() {
        return overweight;
    }

    public void setOverweight(String overweight) {
        this.overweight = overweight;
    }

    public String getOverweightFreight() {
        return overweightFreight;
    }

    public void setOverweightFreight(String overweightFreight) {
        this.overweightFreight = overweightFreight;
    }

    public String getFreeAmountLimit() {
        return freeAmountLimit;
    }

    public void setFreeAmountLimit(String freeAmountLimit) {
        this.freeAmountLimit = freeAmountLimit;
    }

    public String getStartSendAmount() {
        return startSendAmount;
    }

    public void setStartSendAmount(String startSendAmount) {
        this.startSendAmount = startSendAmount;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public boolean isSatisfied() {
        return satisfied;
    }

    /**
     * Set by the caller only; no other member here reads or changes it.
     */
    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }

    public List<DiscountsBean> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountsBean> discounts) {
        this.discounts = discounts;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    /**
     * Keeps the given list itself; a null argument is stored as null.
     */
    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }
}
