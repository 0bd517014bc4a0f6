/*
 * Models one page of orders shared by several list screens: a total count and the page's ListBean
 * rows. Each row carries its store, coupon, pick-up slots and a list of CommodityInfo goods, and
 * each good may hold further gift CommodityInfo entries. Both ListBean and CommodityInfo implement
 * MultiItemEntity, so the same classes feed multi-type RecyclerView adapters. ListBean takes its
 * row type from its type field, while CommodityInfo uses its own itemType. Every class is a plain
 * holder: setters store values and references as given, and no method computes or checks anything.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.model.javabean.EvaluateConfigBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/** A page of orders (order list, group orders, reviews, invoices, points records). */
public class OrderBeanRequest implements Serializable {
    /**
     * total is stored separately from list, and nothing here ties the two together. It need not
     * equal list.size() and is simply whatever value was set.
     */
    private int total;
    /**
     * The field stays null until setList is called. setList keeps the caller's list itself, so
     * later changes to that list show through getList.
     */
    private List<ListBean> list;

    /**
     * One order row. Serializing it also serializes its StoreBean, UsedCoupon, SelfPickUpInfo
     * entries, CommodityInfo goods and the EvaluateConfigBean entries inside StoreBean, so each of
     * those types must be Serializable. A new field of any other type must be Serializable too, or
     * ObjectOutputStream throws NotSerializableException when the row is written.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        private int orderId;
        private String orderNo;
        /**
         * orderType is a numeric code and orderTypeName is its text, and the two are set
         * separately. Nothing here keeps them consistent.
         */
        private int orderType;
        private String orderTypeName;
        /**
         * Status, delivery type, evaluation and invoice flags are raw ints with no constants or
         * range checks here, so any of them reads as 0 until it is set.
         */
        private int orderStatus;
        private int deliveryType;
        private String createTime;
        /**
         * Money values such as orderAmount, depositMoney and finalMoney are strings stored as
         * given. Parse them before comparing or adding them.
         */
        private String orderAmount;
        private StoreBean store;
        private List<CommodityInfo> commodityInfos;
        private UsedCoupon usedCoupon;
        private int isEvaluate;
        /**
         * The group-buy fields are the group order number, whether the group is finished, and its
         * member count. For orders that never had them set, they read as null or 0.
         */
        private String groupOrderNo;
        private int groupFinish;
        private int groupNum;
        /**
         * multiPackage and unfinishedPackageNum are separate values. Nothing stops
         * unfinishedPackageNum from being nonzero while multiPackage is false.
         */
        private boolean multiPackage;
        private int unfinishedPackageNum;
        private int outboundStatus;
        /**
         * The presale amounts and the final-payment window are copied onto each row under the same
         * names used in DepositInfoBean. The two classes share no code, so each must be filled on
         * its own.
         */
        private String depositMoney;
        private String finalMoney;
        private String finalPayStartTime;
        private String finalPayEndTime;
        private String specDesc;
        /**
         * Holds a list of pick-up entries, each with a booked time range and a delivery note. The
         * field is null until it is set.
         */
        private List<SelfPickUpInfo> selfPickUpInfo;
        private int invoiceStatus;
        private String commodityPic;
        private String commentCommodity;
        /**
         * type drives getItemType below. ListBean has no setItemType, so setType is the only way
         * to change a row's type.
         */
        private int type;
        /** The row type is the type field: 0 an order, 1 the often-bought row. */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * A store summary for the row. evaluateConfigList holds EvaluateConfigBean entries, is
         * kept by reference, and is null until set.
         */
        public static class StoreBean implements Serializable {
            private int storeId;
            private String storeNo;
            private String name;
            private List<EvaluateConfigBean> evaluateConfigList;

            public int getStoreId() {
                return storeId;
            }

            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getStoreNo() {
                return storeNo;
            }

            public void setStoreNo(String storeNo) {
                this.storeNo = storeNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<EvaluateConfigBean> getEvaluateConfigList() {
                return evaluateConfigList;
            }

            public void setEvaluateConfigList(List<EvaluateConfigBean> evaluateConfigList) {
                this.evaluateConfigList = evaluateConfigList;
            }
        }

        /**
         * The coupon applied to the order, with its id and discount kept as strings. The row's
         * usedCoupon reference stays null unless setUsedCoupon is called.
         */
        public static class UsedCoupon implements Serializable {
            private String couponId;
            private String discountMoney;

            public String getCouponId() {
                return couponId;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }
        }

        /**
         * One self pick-up slot. bespokeTimeFrom and bespokeTimeTo bound the booked time as
         * strings, and nothing here checks that the start comes before the end.
         */
        public static class SelfPickUpInfo implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            private String storeDeliveryInfo;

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

            public String getStoreDeliveryInfo() {
                return storeDeliveryInfo;
            }

            public void setStoreDeliveryInfo(String storeDeliveryInfo) {
                this.storeDeliveryInfo = storeDeliveryInfo;
            }
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public List<CommodityInfo> getCommodityInfos() {
            return commodityInfos;
        }

        public void setCommodityInfos(List<CommodityInfo> commodityInfos) {
            this.commodityInfos = commodityInfos;
        }

        public UsedCoupon getUsedCoupon() {
            return usedCoupon;
        }

        public void setUsedCoupon(UsedCoupon usedCoupon) {
            this.usedCoupon = usedCoupon;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public void setGroupOrderNo(String groupOrderNo) {
            this.groupOrderNo = groupOrderNo;
        }

        public int getGroupFinish() {
            return groupFinish;
        }

        public void setGroupFinish(int groupFinish) {
            this.groupFinish = groupFinish;
        }

        public int getGroupNum() {
            return groupNum;
        }

        public void setGroupNum(int groupNum) {
            this.groupNum = groupNum;
        }

        public boolean isMultiPackage() {
            return multiPackage;
        }

        public void setMultiPackage(boolean multiPackage) {
            this.multiPackage = multiPackage;
        }

        public int getUnfinishedPackageNum() {
            return unfinishedPackageNum;
        }

        public void setUnfinishedPackageNum(int unfinishedPackageNum) {
            this.unfinishedPackageNum = unfinishedPackageNum;
        }

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public void setOutboundStatus(int outboundStatus) {
            this.outboundStatus = outboundStatus;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public void setDepositMoney(String depositMoney) {
            this.depositMoney = depositMoney;
        }

        public String getFinalMoney() {
            return finalMoney;
        }

        public void setFinalMoney(String finalMoney) {
            this.finalMoney = finalMoney;
        }

        public String getFinalPayStartTime() {
            return finalPayStartTime;
        }

        public void setFinalPayStartTime(String finalPayStartTime) {
            this.finalPayStartTime = finalPayStartTime;
        }

        public String getFinalPayEndTime() {
            return finalPayEndTime;
        }

        public void setFinalPayEndTime(String finalPayEndTime) {
            this.finalPayEndTime = finalPayEndTime;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public void setSpecDesc(String specDesc) {
            this.specDesc = specDesc;
        }

        public List<SelfPickUpInfo> getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public void setSelfPickUpInfo(List<SelfPickUpInfo> selfPickUpInfo) {
            this.selfPickUpInfo = selfPickUpInfo;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public void setCommodityPic(String commodityPic) {
            this.commodityPic = commodityPic;
        }

        public String getCommentCommodity() {
            return commentCommodity;
        }

        public void setCommentCommodity(String commentCommodity) {
            this.commentCommodity = commentCommodity;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One good in an order, also used for reviews and gifts. It is declared inside
     * OrderBeanRequest rather than inside ListBean, so code refers to it as
     * OrderBeanRequest.CommodityInfo.
     */
    public static class CommodityInfo implements MultiItemEntity, Serializable {
        private String commodityId;
        private String storeCommodityId;
        private String commodityNo;
        private String name;
        private String picUrl;
        private String price;
        /**
         * price, finalPrice, orderFee, weight and integral are strings kept exactly as set. No
         * field here is derived from another.
         */
        private String finalPrice;
        private String orderFee;
        private String weight;
        /**
         * count is a plain int with no lower bound here, so zero or negative values are stored as
         * given.
         */
        private int count;
        private boolean gift;
        /**
         * Each gift is itself a CommodityInfo and may carry its own gifts list. Code that walks
         * gifts recursively should guard against a null list at every level. The gift entries and
         * the gift flag are set independently, and nothing marks the items in gifts as gift=true.
         */
        private List<CommodityInfo> gifts;
        private String commodityTags;
        private String integral;
        /**
         * These are the review fields: score, an anonymity flag and the text content. score has no
         * range check here.
         */
        private int score;
        private int anonymity;
        private String content;
        /**
         * Unlike ListBean, CommodityInfo keeps its row type in its own itemType, which has a
         * setter. A good's adapter row type must therefore be set explicitly, and it is 0 until
         * then.
         */
        private int itemType;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(String orderFee) {
            this.orderFee = orderFee;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public List<CommodityInfo> getGifts() {
            return gifts;
        }

        public void setGifts(List<CommodityInfo> gifts) {
            this.gifts = gifts;
        }

        public String getCommodityTags() {
            return commodityTags;
        }

        public void setCommodityTags(String commodityTags) {
            this.commodityTags = commodityTags;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getAnonymity() {
            return anonymity;
        }

        public void setAnonymity(int anonymity) {
            this.anonymity = anonymity;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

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
}
