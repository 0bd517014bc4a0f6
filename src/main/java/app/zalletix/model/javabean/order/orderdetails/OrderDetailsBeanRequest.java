/*
 * Data holders for an order's full detail. The outer bean keeps identifiers, integer type and
 * status codes, times and amounts as text, and links to nested beans for the address, store,
 * delivery splits, packages, payments, discounts, coupons, group-buy progress and an after-sales
 * summary. Every nested class here is static and Serializable, so serializing one never pulls in
 * an enclosing instance. Setters assign references and getters return them, so lists are shared
 * with callers, not copied. No class declares a serialVersionUID, so adding or removing fields
 * changes the derived value and older serialized copies no longer read back.
 */
package app.zalletix.model.javabean.order.orderdetails;

import app.zalletix.model.javabean.EvaluateConfigBean;
import java.io.Serializable;
import java.util.List;

/** An order's detail: goods, delivery, payment, discounts, packages, group and after-sales state. */
public class OrderDetailsBeanRequest implements Serializable {
    /**
     * orderId is an int and orderNo is text; they are set separately and nothing here keeps them
     * consistent.
     */
    private int orderId;
    private String orderNo;
    /**
     * orderType, orderStatus and commodityType are raw integer codes with no mapping or range
     * check, so any int set is returned unchanged.
     */
    private int orderType;
    private int orderStatus;
    /**
     * deliveryType is text in this bean, unlike the int deliveryType of the refund beans, so
     * callers must compare it as a string or parse it first.
     */
    private String deliveryType;
    private int commodityType;
    /**
     * createTime and payTime are never parsed here; their format is whatever text was set.
     */
    private String createTime;
    private String payTime;
    /**
     * orderFee and the other money values in this file are strings as set, and nothing here parses
     * or adds them.
     */
    private String orderFee;
    private String buyerRemark;
    private String comments;
    private String itemTotalWeight;
    /**
     * otherFeeDetail is free text and otherType an int code; the two are independent and no rule
     * links them.
     */
    private String otherFeeDetail;
    private int otherType;
    /**
     * address and store are single nested beans that stay null until set, so callers must test for
     * null before reading their fields.
     */
    private Address address;
    private Store store;
    /**
     * Stored and returned by reference like the other lists, so a caller's later edits to the
     * passed list show up here.
     */
    private List<OrderItem> orderItems;
    /**
     * Each split carries its own outbound status and delivery records, while orderPackage below
     * groups goods separately; nothing here reconciles the two views.
     */
    private List<OrderSplit> orderSplits;
    private OrderPackageBean orderPackage;
    private List<OrderPayInfosBean> orderPayInfos;
    /**
     * discountMap is a List of name and price pairs, not a Map, so lookups by name mean scanning
     * the list.
     */
    private List<DiscountMapBean> discountMap;
    private List<UsedCouponsBean> usedCoupons;
    /**
     * isEvaluate is an int code read through getIsEvaluate, not a boolean.
     */
    private int isEvaluate;
    /**
     * groupOrderNo appears here and again inside groupInfo; each is set on its own, so the two
     * values can differ.
     */
    private String groupOrderNo;
    private GroupInfoBean groupInfo;
    /**
     * Both isGroupFinish and getGroupFinish read this one field, so they always return the same
     * int.
     */
    private int groupFinish;
    private OrderBackVo orderBackVo;
    /**
     * haveOrderBack is text and refundFlag a boolean. Both are set independently of orderBackVo,
     * and nothing here derives one from another.
     */
    private String haveOrderBack;
    private boolean refundFlag;
    /** 0 while the group is still open, 1 once it is complete. */
    public int isGroupFinish() {
        // Returns the same field as getGroupFinish; despite the is prefix the result is an int, so
        // callers must compare it to a number.
        return groupFinish;
    }

    public static class Address implements Serializable {
        /**
         * Every address part is a separate string and no combined form is built here, so callers
         * join province, city, district and address themselves.
         */
        private String id;
        private String consigneeName;
        private String consigneePhone;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * Coordinates are text; callers that place the address on a map must parse them, and null
         * means they were never set.
         */
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public void setConsigneePhone(String consigneePhone) {
            this.consigneePhone = consigneePhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }

    public static class Store implements Serializable {
        private String storeId;
        private String storeNo;
        private String name;
        private String storeAddress;
        private String storeContact;
        /**
         * Coordinates are text here as in Address, with no parsing or range check.
         */
        private String latitude;
        private String longitude;
        /**
         * Stored by reference and null until set; this class never reads the entries.
         */
        private List<EvaluateConfigBean> evaluateConfigList;

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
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

        public String getStoreAddress() {
            return storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getStoreContact() {
            return storeContact;
        }

        public void setStoreContact(String storeContact) {
            this.storeContact = storeContact;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public List<EvaluateConfigBean> getEvaluateConfigList() {
            return evaluateConfigList;
        }

        public void setEvaluateConfigList(List<EvaluateConfigBean> evaluateConfigList) {
            this.evaluateConfigList = evaluateConfigList;
        }
    }

    public static class OrderSplit implements Serializable {
        /**
         * outboundStatus is a raw int code and finishTime is unparsed text.
         */
        private int outboundStatus;
        private String finishTime;
        /**
         * expressInfo, cityDeliveryInfo and selfPickUpInfo are three independent holders. Nothing
         * here requires any particular one to be present or stops more than one from being set, so
         * callers must test each for null.
         */
        private ExpressInfo expressInfo;
        private CityDeliveryInfo cityDeliveryInfo;
        private SelfPickUpInfo selfPickUpInfo;

        public static class ExpressInfo implements Serializable {
            /**
             * One supplier name sits beside a list of express records, so a single supplier can
             * carry several records.
             */
            private String supplierName;
            private List<Info> infos;

            public static class Info implements Serializable {
                /**
                 * Each Info pairs expressCompany with expressNo, both text and set separately.
                 */
                private String expressCompany;
                private String expressNo;

                public String getExpressCompany() {
                    return expressCompany;
                }

                public void setExpressCompany(String expressCompany) {
                    this.expressCompany = expressCompany;
                }

                public String getExpressNo() {
                    return expressNo;
                }

                public void setExpressNo(String expressNo) {
                    this.expressNo = expressNo;
                }
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public List<Info> getInfos() {
                return infos;
            }

            public void setInfos(List<Info> infos) {
                this.infos = infos;
            }
        }

        public static class CityDeliveryInfo implements Serializable {
            private String deliveryId;
            /**
             * The bespoke window is two text bounds, and nothing here checks that bespokeTimeFrom
             * comes before bespokeTimeTo.
             */
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            /**
             * Courier name and phone are plain text and stay null until set.
             */
            private String courierName;
            private String courierPhone;

            public String getDeliveryId() {
                return deliveryId;
            }

            public void setDeliveryId(String deliveryId) {
                this.deliveryId = deliveryId;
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

            public String getCourierName() {
                return courierName;
            }

            public void setCourierName(String courierName) {
                this.courierName = courierName;
            }

            public String getCourierPhone() {
                return courierPhone;
            }

            public void setCourierPhone(String courierPhone) {
                this.courierPhone = courierPhone;
            }
        }

        public static class SelfPickUpInfo implements Serializable {
            /**
             * customerName and customerPhone are kept apart from name and contactPhone; each is
             * set on its own with no link between them.
             */
            private String customerName;
            private String customerPhone;
            private String name;
            private String address;
            private String contactPhone;
            /**
             * The same two-bound text window as in CityDeliveryInfo, with no ordering check.
             */
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            /**
             * storeDeliveryInfo is one free-text field, not a nested bean.
             */
            private String storeDeliveryInfo;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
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

            public String getStoreDeliveryInfo() {
                return storeDeliveryInfo;
            }

            public void setStoreDeliveryInfo(String storeDeliveryInfo) {
                this.storeDeliveryInfo = storeDeliveryInfo;
            }
        }

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public void setOutboundStatus(int outboundStatus) {
            this.outboundStatus = outboundStatus;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public ExpressInfo getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(ExpressInfo expressInfo) {
            this.expressInfo = expressInfo;
        }

        public CityDeliveryInfo getCityDeliveryInfo() {
            return cityDeliveryInfo;
        }

        public void setCityDeliveryInfo(CityDeliveryInfo cityDeliveryInfo) {
            this.cityDeliveryInfo = cityDeliveryInfo;
        }

        public SelfPickUpInfo getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public void setSelfPickUpInfo(SelfPickUpInfo selfPickUpInfo) {
            this.selfPickUpInfo = selfPickUpInfo;
        }
    }

    public static class OrderPackageBean implements Serializable {
        /**
         * notSendPackageNum is stored on its own and is not computed from packageList, so a value
         * of 2 beside a three-entry list is kept as is.
         */
        private int notSendPackageNum;
        private List<PackageListBean> packageList;

        public static class PackageListBean implements Serializable {
            /**
             * packageStatusLabel is ready-made text with no status code beside it, so nothing here
             * maps codes to labels.
             */
            private String packageName;
            private String packageStatusLabel;
            private String receiveTime;
            private List<CommodityListBean> commodityList;

            /**
             * Implements the multi-item adapter interface through its full package path, since the
             * file has no import for it; getItemType lets the adapter pick a view type for each
             * row.
             */
            public static class CommodityListBean implements com.chad.library.adapter.base.entity.MultiItemEntity, Serializable {
                private String commodityName;
                private String commodityUrl;
                /**
                 * purchasePrice is text and purchaseNum an int; no line total is computed here.
                 */
                private String purchasePrice;
                private int purchaseNum;
                /**
                 * 0 unless set; this is the value getItemType returns.
                 */
                private int itemType;

                public String getCommodityName() {
                    return commodityName;
                }

                public void setCommodityName(String commodityName) {
                    this.commodityName = commodityName;
                }

                public String getCommodityUrl() {
                    return commodityUrl;
                }

                public void setCommodityUrl(String commodityUrl) {
                    this.commodityUrl = commodityUrl;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }

                public void setPurchasePrice(String purchasePrice) {
                    this.purchasePrice = purchasePrice;
                }

                public int getPurchaseNum() {
                    return purchaseNum;
                }

                public void setPurchaseNum(int purchaseNum) {
                    this.purchaseNum = purchaseNum;
                }

                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getPackageStatusLabel() {
                return packageStatusLabel;
            }

            public void setPackageStatusLabel(String packageStatusLabel) {
                this.packageStatusLabel = packageStatusLabel;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public List<CommodityListBean> getCommodityList() {
                return commodityList;
            }

            public void setCommodityList(List<CommodityListBean> commodityList) {
                this.commodityList = commodityList;
            }
        }

        public int getNotSendPackageNum() {
            return notSendPackageNum;
        }

        public void setNotSendPackageNum(int notSendPackageNum) {
            this.notSendPackageNum = notSendPackageNum;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        public void setPackageList(List<PackageListBean> packageList) {
            this.packageList = packageList;
        }
    }

    public static class OrderPayInfosBean implements Serializable {
        /**
         * One payment method's label and amount. An order can list several, and nothing here sums
         * them or checks them against orderFee.
         */
        private String payTypeName;
        private String payMoney;

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }
    }

    public static class DiscountMapBean implements Serializable {
        /**
         * One discount's label and amount, both text; the entries make up the outer discountMap
         * list.
         */
        private String discountName;
        private String discountPrice;

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }
    }

    public static class UsedCouponsBean implements Serializable {
        /**
         * couponId and discountMoney are text, and no lookup of the coupon happens here.
         */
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

    public static class GroupInfoBean implements Serializable {
        private String groupOrderNo;
        /**
         * groupNumber and needPeopleNum are stored separately; nothing here derives either one
         * from the other or from the size of processGroupDetailVoList.
         */
        private int groupNumber;
        private int needPeopleNum;
        private String successTime;
        private String sendTime;
        /**
         * getIsShowSendTime and isShowSendTime both read this one field.
         */
        private boolean showSendTime;
        /**
         * Kept in whatever order the list was set, and returned by reference.
         */
        private List<GroupDetailVoList> processGroupDetailVoList;
        /**
         * A second getter for showSendTime that returns the same value as isShowSendTime.
         */
        public boolean getIsShowSendTime() {
            return showSendTime;
        }

        public static class GroupDetailVoList implements Serializable {
            /**
             * customerLogo, memberName and joinTime are all text; joinTime is not parsed.
             */
            private String customerLogo;
            private String memberName;
            private String joinTime;

            public String getCustomerLogo() {
                return customerLogo;
            }

            public void setCustomerLogo(String customerLogo) {
                this.customerLogo = customerLogo;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public void setGroupOrderNo(String groupOrderNo) {
            this.groupOrderNo = groupOrderNo;
        }

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public int getNeedPeopleNum() {
            return needPeopleNum;
        }

        public void setNeedPeopleNum(int needPeopleNum) {
            this.needPeopleNum = needPeopleNum;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public void setSuccessTime(String successTime) {
            this.successTime = successTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public boolean isShowSendTime() {
            return showSendTime;
        }

        public void setShowSendTime(boolean showSendTime) {
            this.showSendTime = showSendTime;
        }

        public List<GroupDetailVoList> getProcessGroupDetailVoList() {
            return processGroupDetailVoList;
        }

        public void setProcessGroupDetailVoList(List<GroupDetailVoList> processGroupDetailVoList) {
            this.processGroupDetailVoList = processGroupDetailVoList;
        }
    }

    public static class OrderBackVo implements Serializable {
        private String orderBackId;
        /**
         * backType and status are raw int codes with no mapping or range check here.
         */
        private int backType;
        private int status;
        /**
         * totalNum is an int here with no bound check, so zero or negative values are kept.
         */
        private int totalNum;

        public String getOrderBackId() {
            return orderBackId;
        }

        public void setOrderBackId(String orderBackId) {
            this.orderBackId = orderBackId;
        }

        public int getBackType() {
            return backType;
        }

        public void setBackType(int backType) {
            this.backType = backType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Setters in this class assign the argument directly with no checks; passing null for a
     * reference field clears it.
     */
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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getItemTotalWeight() {
        return itemTotalWeight;
    }

    public void setItemTotalWeight(String itemTotalWeight) {
        this.itemTotalWeight = itemTotalWeight;
    }

    public String getOtherFeeDetail() {
        return otherFeeDetail;
    }

    public void setOtherFeeDetail(String otherFeeDetail) {
        this.otherFeeDetail = otherFeeDetail;
    }

    public int getOtherType() {
        return otherType;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Keeps the passed list rather than a copy, so later edits by the caller show up through
     * getOrderItems.
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public List<OrderSplit> getOrderSplits() {
        return orderSplits;
    }

    public void setOrderSplits(List<OrderSplit> orderSplits) {
        this.orderSplits = orderSplits;
    }

    public OrderPackageBean getOrderPackage() {
        return orderPackage;
    }

    public void setOrderPackage(OrderPackageBean orderPackage) {
        this.orderPackage = orderPackage;
    }

    public List<OrderPayInfosBean> getOrderPayInfos() {
        return orderPayInfos;
    }

    public void setOrderPayInfos(List<OrderPayInfosBean> orderPayInfos) {
        this.orderPayInfos = orderPayInfos;
    }

    public List<DiscountMapBean> getDiscountMap() {
        return discountMap;
    }

    public void setDiscountMap(List<DiscountMapBean> discountMap) {
        this.discountMap = discountMap;
    }

    public List<UsedCouponsBean> getUsedCoupons() {
        return usedCoupons;
    }

    public void setUsedCoupons(List<UsedCouponsBean> usedCoupons) {
        this.usedCoupons = usedCoupons;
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

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
    }

    /**
     * Reads the same field as isGroupFinish, so the two always agree.
     */
    public int getGroupFinish() {
        return groupFinish;
    }

    public void setGroupFinish(int groupFinish) {
        this.groupFinish = groupFinish;
    }

    public OrderBackVo getOrderBackVo() {
        return orderBackVo;
    }

    public void setOrderBackVo(OrderBackVo orderBackVo) {
        this.orderBackVo = orderBackVo;
    }

    public String getHaveOrderBack() {
        return haveOrderBack;
    }

    /**
     * haveOrderBack is text, so callers must compare strings rather than test a boolean.
     */
    public void setHaveOrderBack(String haveOrderBack) {
        this.haveOrderBack = haveOrderBack;
    }

    public boolean isRefundFlag() {
        return refundFlag;
    }

    /**
     * refundFlag is false until set, because a boolean field defaults to false.
     */
    public void setRefundFlag(boolean refundFlag) {
        this.refundFlag = refundFlag;
    }
}
