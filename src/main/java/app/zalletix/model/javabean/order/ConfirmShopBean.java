/*
 * Holds the server's reply for an order confirmation page: totals, points and deposit figures,
 * usable coupons, saved identities and address, goods split into valid and invalid partitions, and
 * delivery data for a store and a supplier. Almost every field has only a getter, so values arrive
 * through deserialization. The few setters change a picture URL, a gift flag, a delivery type or
 * an item type. Every nested type and the outer class implement Serializable. Fields typed with
 * outside classes such as CouponBean and the shopping-cart types must be Serializable too, or
 * writing the object fails.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.model.javabean.CouponBean;
import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Each boolean field here keeps its is prefix, so a field-based JSON mapper reads keys such as
 * isIntegral and isC2M, while the getters share those names.
 */
public class ConfirmShopBean implements Serializable {
    private String orderType;
    /**
     * The amount, total weight and deposit are strings as received, so parse them before comparing
     * or adding.
     */
    private String amount;
    private boolean isIntegral;
    /**
     * The int integral is read separately from the isIntegral flag, so a caller must check the
     * flag before trusting the count.
     */
    private int integral;
    private boolean isC2M;
    private String itemTotalWeight;
    private String depositAmount;
    /**
     * Typed as Object, so its shape is whatever the deserializer produces, and callers must check
     * its runtime type before using it.
     */
    private Object discountMap;
    /**
     * Like the other lists here, it has no initial value, so it is null when the reply omits it,
     * and callers need a null check before iterating.
     */
    private List<CouponBean> usableCoupons;
    private List<CustomerIdentities> customerIdentities;
    /**
     * Inside this class the name refers to the nested AddressBean below, not the addressbean
     * package type, which has different fields.
     */
    private AddressBean address;
    /**
     * Items that can be ordered go here, and those that cannot go in invalidPartition with their
     * reason, so the two lists are read and shown separately.
     */
    private List<ValidPartitionBean> validPartition;
    private List<InvalidPartitionBean> invalidPartition;
    /**
     * Store delivery and supplier delivery are separate objects, and either can be null if the
     * reply lacks it.
     */
    private StoreDeliveryInfoBean storeDeliveryInfo;
    private SupplierDeliveryInfoBean supplierDeliveryInfo;

    /**
     * A read-only address with contact name, mobile, area, house number and remark. It has no
     * coordinates or street line, unlike the saved-address types.
     */
    public static class AddressBean implements Serializable {
        private String id;
        private String name;
        private String mobile;
        private String area;
        private String houseNumber;
        private String remark;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getArea() {
            return area;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getRemark() {
            return remark;
        }
    }

    public static class CustomerIdentities implements Serializable {
        private String id;
        private String name;
        private String idCard;
        private String idCardFrontUrl;
        private String idCardBackUrl;

        /**
         * Leaves every field null. It gives a mapper that needs a no-argument constructor a way to
         * create the object before filling the fields.
         */
        public CustomerIdentities() {
        }

        /** An identity the customer chooses or enters on the order confirmation. */
        public CustomerIdentities(String id, String name, String idCard, String idCardFrontUrl, String idCardBackUrl) {
            this.id = id;
            this.name = name;
            this.idCard = idCard;
            this.idCardFrontUrl = idCardFrontUrl;
            this.idCardBackUrl = idCardBackUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardFrontUrl() {
            return idCardFrontUrl;
        }

        public String getIdCardBackUrl() {
            return idCardBackUrl;
        }
    }

    /**
     * An orderable line with its price map, promotion list and gifts. itemType is set by the
     * caller and stays 0 until then, which lets one adapter show lines with different layouts.
     */
    public static class ValidPartitionBean implements Serializable, MultiItemEntity {
        private String commodityId;
        private String skuId;
        private int quantity;
        private String commodityName;
        private String specDesc;
        private String picUrl;
        private int commodityType;
        /**
         * The getter for this flag is isIsPromotion, because the field name already starts with
         * is.
         */
        private boolean isPromotion;
        /**
         * Unlike isPromotion, this flag has a setter, so a caller can mark a line as a gift after
         * it is loaded.
         */
        private boolean isGift;
        private PriceMapBean priceMap;
        private List<PromotionInfosBean> promotionInfos;
        /**
         * Gift entries reuse the shopping cart's nested GiftBean type, so their fields follow that
         * class.
         */
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos;
        private int itemType;

        /**
         * Three price strings. Which one to show, for example the platinum VIP price for a member,
         * is decided by the caller, since nothing here chooses.
         */
        public static class PriceMapBean implements Serializable {
            private String salesPrice;
            private String postedPrice;
            private String platinumVipPrice;

            public String getSalesPrice() {
                return salesPrice;
            }

            public String getPostedPrice() {
                return postedPrice;
            }

            public String getPlatinumVipPrice() {
                return platinumVipPrice;
            }
        }

        /**
         * A promotion's int type code and corner label. depositPreSaleInfo stays null unless the
         * reply includes it, so deposit fields need a null check first.
         */
        public static class PromotionInfosBean implements Serializable {
            private int promotionType;
            private String cornerLabel;
            private DepositPreSaleInfo depositPreSaleInfo;

            public static class DepositPreSaleInfo implements Serializable {
                private String depositPrice;
                private String depositFinalPrice;
                private String depositText;
                private String depositDeductionText;
                private String finalPayText;
                /**
                 * Read-only deposit flag. It sits beside the deposit and final-payment texts,
                 * which are display strings passed through as given.
                 */
                private boolean returnDeposit;

                public String getDepositPrice() {
                    return depositPrice;
                }

                public String getDepositFinalPrice() {
                    return depositFinalPrice;
                }

                public String getDepositText() {
                    return depositText;
                }

                public String getDepositDeductionText() {
                    return depositDeductionText;
                }

                public String getFinalPayText() {
                    return finalPayText;
                }

                public boolean isReturnDeposit() {
                    return returnDeposit;
                }
            }

            public int getPromotionType() {
                return promotionType;
            }

            public String getCornerLabel() {
                return cornerLabel;
            }

            public DepositPreSaleInfo getDepositPreSaleInfo() {
                return depositPreSaleInfo;
            }
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public boolean isIsPromotion() {
            return isPromotion;
        }

        public boolean isGift() {
            return isGift;
        }

        public void setGift(boolean isGift) {
            this.isGift = isGift;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public List<PromotionInfosBean> getPromotionInfos() {
            return promotionInfos;
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGiftDetailVos() {
            return giftDetailVos;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * Invalid lines are keyed by itemId rather than commodityId, are not list-row types, and
     * borrow the cart's InvalidDetailBean for the reason they cannot be bought.
     */
    public static class InvalidPartitionBean implements Serializable {
        private String itemId;
        private int quantity;
        private String picUrl;
        private String commodityName;
        private ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean invalidDetail;

        public String getItemId() {
            return itemId;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean getInvalidDetail() {
            return invalidDetail;
        }
    }

    /**
     * Store delivery data in three parts: the store's own limits and delivery modes, its delivery
     * configuration, and one freight entry per delivery type.
     */
    public static class StoreDeliveryInfoBean implements Serializable {
        private StoreInfoBean storeInfo;
        private StoreDeliveryConfig storeDeliveryConfig;
        private List<PostFeeListBean> postFeeList;

        public static class StoreInfoBean implements Serializable {
            private String storeId;
            private String name;
            /**
             * The free-delivery threshold and minimum order amount are strings and must be parsed
             * before being compared with the order amount.
             */
            private String freeAmountLimit;
            private String startSendAmount;
            private List<SupportDeliveryListBean> supportDeliveryList;
            private List<ConfigList> configList;

            public static class SupportDeliveryListBean implements Serializable {
                /**
                 * type is the only field here with a setter. check and position can only be read,
                 * so changing the selection means replacing the object or changing type.
                 */
                private int type;
                private String desc;
                private boolean isEnable;
                private boolean check;
                private int position;
                /**
                 * isEnable() and isIsEnable() return the same field, so either name gives the same
                 * answer.
                 */
                public boolean isEnable() {
                    return isEnable;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getDesc() {
                    return desc;
                }

                public boolean isIsEnable() {
                    return isEnable;
                }

                public boolean isCheck() {
                    return check;
                }

                public int getPosition() {
                    return position;
                }
            }

            /**
             * One configuration's id with its required amount and weight limit, both strings that
             * need parsing before comparison.
             */
            public static class ConfigList implements Serializable {
                private String configId;
                private String requireAmount;
                private String orderWeightLimit;

                public String getConfigId() {
                    return configId;
                }

                public String getRequireAmount() {
                    return requireAmount;
                }

                public String getOrderWeightLimit() {
                    return orderWeightLimit;
                }
            }

            public String getStoreId() {
                return storeId;
            }

            public String getName() {
                return name;
            }

            public String getFreeAmountLimit() {
                return freeAmountLimit;
            }

            public String getStartSendAmount() {
                return startSendAmount;
            }

            public List<SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            public List<ConfigList> getConfigList() {
                return configList;
            }
        }

        public static class StoreDeliveryConfig implements Serializable {
            /**
             * Reuses StoreInfoBean's delivery-mode type, so the same shape appears in both places
             * and a change to that class affects both lists.
             */
            private List<StoreInfoBean.SupportDeliveryListBean> supportDeliveryList;
            private List<SelfPickConfigVos> selfPickConfigVos;

            /**
             * A self-pickup point with contact details and minimum purchase amounts. Its
             * coordinates are strings, unlike the doubles in SelfPickStationConfigList, so they
             * must be parsed before any distance maths.
             */
            public static class SelfPickConfigVos implements Serializable {
                private String name;
                private String address;
                private String lat;
                private String lng;
                private String channelId;
                private String configId;
                private String contactName;
                private String contactPhone;
                private String contactTel;
                private String initPurchaseAmount;
                /**
                 * A separate minimum for VIP buyers sits beside the normal one, and choosing
                 * between them is left to the caller.
                 */
                private String initPurchaseAmountVip;

                public String getName() {
                    return name;
                }

                public String getAddress() {
                    return address;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getConfigId() {
                    return configId;
                }

                public String getContactName() {
                    return contactName;
                }

                public String getContactPhone() {
                    return contactPhone;
                }

                public String getContactTel() {
                    return contactTel;
                }

                public String getInitPurchaseAmount() {
                    return initPurchaseAmount;
                }

                public String getInitPurchaseAmountVip() {
                    return initPurchaseAmountVip;
                }
            }

            public List<StoreInfoBean.SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            public List<SelfPickConfigVos> getSelfPickConfigVos() {
                return selfPickConfigVos;
            }
        }

        /**
         * One freight entry per int deliveryType. It holds a fee summary, a detailed breakdown and
         * the self-pickup stations that apply.
         */
        public static class PostFeeListBean implements Serializable {
            private int deliveryType;
            private FreightFeeBean freightFee;
            private DeliveryFreightVo deliveryFreightVo;
            private List<SelfPickStationConfigList> selfPickStationConfigList;

            public static class FreightFeeBean implements Serializable {
                private int feeType;
                /**
                 * Whether the fee condition is met arrives as a ready boolean, so no threshold
                 * maths is done here.
                 */
                private boolean satisfied;

                public int getFeeType() {
                    return feeType;
                }

                public boolean isSatisfied() {
                    return satisfied;
                }
            }

            /**
             * Fees, weights and saving amounts are strings, and the two free reasons are int codes
             * read as given, with no meaning attached in this class.
             */
            public static class DeliveryFreightVo implements Serializable {
                private String baseFee;
                private String baseFreight;
                private String baseWeight;
                private String postFee;
                private String deliveryFreeAmount;
                private int freeReason;
                private String overweight;
                private String overweightFee;
                private int overweightFreeReason;
                private String overweightSavingFee;

                public String getBaseFee() {
                    return baseFee;
                }

                public String getBaseFreight() {
                    return baseFreight;
                }

                public String getBaseWeight() {
                    return baseWeight;
                }

                public String getPostFee() {
                    return postFee;
                }

                public String getDeliveryFreeAmount() {
                    return deliveryFreeAmount;
                }

                public int getFreeReason() {
                    return freeReason;
                }

                public String getOverweight() {
                    return overweight;
                }

                public String getOverweightFee() {
                    return overweightFee;
                }

                public int getOverweightFreeReason() {
                    return overweightFreeReason;
                }

                public String getOverweightSavingFee() {
                    return overweightSavingFee;
                }
            }

            public static class SelfPickStationConfigList implements Serializable {
                /**
                 * Station coordinates are doubles that default to 0.0 when missing, so a zero pair
                 * cannot be told apart from a real position.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public FreightFeeBean getFreightFee() {
                return freightFee;
            }

            public DeliveryFreightVo getDeliveryFreightVo() {
                return deliveryFreightVo;
            }

            public List<SelfPickStationConfigList> getSelfPickStationConfigList() {
                return selfPickStationConfigList;
            }
        }

        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public StoreDeliveryConfig getStoreDeliveryConfig() {
            return storeDeliveryConfig;
        }

        public List<PostFeeListBean> getPostFeeList() {
            return postFeeList;
        }
    }

    /**
     * Supplier delivery data: freight figures as strings, and supplier details with a delivery
     * boolean, all read-only.
     */
    public static class SupplierDeliveryInfoBean implements Serializable {
        private SupplierFreightInfo supplierFreightInfo;
        private SupplierInfoBean supplierInfo;

        public static class SupplierFreightInfo implements Serializable {
            private String baseFreight;
            private String postFee;
            private String overweight;
            /**
             * The supplier's required amount is a string, like the store's thresholds, and must be
             * parsed before comparison.
             */
            private String deliveryRequireAmount;

            public String getBaseFreight() {
                return baseFreight;
            }

            public String getPostFee() {
                return postFee;
            }

            public String getOverweight() {
                return overweight;
            }

            public String getDeliveryRequireAmount() {
                return deliveryRequireAmount;
            }
        }

        public static class SupplierInfoBean implements Serializable {
            private String supplierName;
            private String supplierLabel;
            private boolean delivery;

            public String getSupplierName() {
                return supplierName;
            }

            public String getSupplierLabel() {
                return supplierLabel;
            }

            public boolean isDelivery() {
                return delivery;
            }
        }

        public SupplierFreightInfo getSupplierFreightInfo() {
            return supplierFreightInfo;
        }

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isIntegral() {
        return isIntegral;
    }

    public int getIntegral() {
        return integral;
    }

    public boolean isC2M() {
        return isC2M;
    }

    public String getItemTotalWeight() {
        return itemTotalWeight;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    /**
     * Returns the untyped discount object exactly as deserialized, so callers must cast or inspect
     * it themselves.
     */
    public Object getDiscountMap() {
        return discountMap;
    }

    public List<CouponBean> getUsableCoupons() {
        return usableCoupons;
    }

    public List<CustomerIdentities> getCustomerIdentities() {
        return customerIdentities;
    }

    public AddressBean getAddress() {
        return address;
    }

    public List<ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    public List<InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public StoreDeliveryInfoBean getStoreDeliveryInfo() {
        return storeDeliveryInfo;
    }

    public SupplierDeliveryInfoBean getSupplierDeliveryInfo() {
        return supplierDeliveryInfo;
    }
}
