/*
 * Models one cart group for the cart screen: header text and totals, a price summary for the
 * checked items, store delivery rules, then goods split into valid partitions, each a promotion
 * plus its cart items, and a flat list of invalid entries. Most fields are read-only; setters
 * exist only for what is changed after the group is built: item check state, list-placement fields
 * on each cart item, the totals, currentPosition and the invalid list. Serializing a group needs
 * every object it reaches to be Serializable, including the CommodityTag elements of each item.
 */
package app.zalletix.model.javabean.shopcart;

import app.zalletix.entity.resulte.CommodityTag;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartBean implements Serializable {
    private String title;
    private String label;
    private String cartGroup;
    /**
     * totalPrice and savePrice are text and, unlike the other header fields, have setters, so
     * other code can overwrite them after the group is built.
     */
    private String totalPrice;
    private String savePrice;
    private CheckedPriceVoBean checkedPriceVo;
    private String shippingInfoDesc;
    private String shippingInfoButtonText;
    private StoreDeliveryInfoBean storeDeliveryInfo;
    /**
     * Plain int with getter and setter, defaulting to 0; nothing in this class computes it.
     */
    private int currentPosition;
    /**
     * Valid goods are grouped by promotion partition; invalid goods are one flat list, which
     * setInvalidPartition can replace as a whole.
     */
    private List<ValidPartitionBean> validPartition;
    private List<InvalidPartitionBean> invalidPartition;

    /**
     * Price summary for the checked items; amount and vipDiscountPrice are both strings, so any
     * arithmetic needs parsing first.
     */
    public static class CheckedPriceVoBean implements Serializable {
        private String amount;
        private String vipDiscountPrice;

        public String getAmount() {
            return amount;
        }

        public String getVipDiscountPrice() {
            return vipDiscountPrice;
        }
    }

    /**
     * storeId is an int here, while the search beans keep store ids as strings, so matching a cart
     * group to a search result needs a conversion.
     */
    public static class StoreDeliveryInfoBean implements Serializable {
        private int storeId;
        private List<ConfigList> configList;

        /**
         * One element of configList, despite the list-like name: amount thresholds and a weight
         * limit, all as text, plus the vipFreeBaseFreight flag.
         */
        public static class ConfigList implements Serializable {
            private String configId;
            private String requireAmount;
            private String feeRequireAmount;
            private String orderWeightLimit;
            private boolean vipFreeBaseFreight;

            public String getConfigId() {
                return configId;
            }

            public String getRequireAmount() {
                return requireAmount;
            }

            public String getFeeRequireAmount() {
                return feeRequireAmount;
            }

            public String getOrderWeightLimit() {
                return orderWeightLimit;
            }

            public boolean isVipFreeBaseFreight() {
                return vipFreeBaseFreight;
            }
        }

        public int getStoreId() {
            return storeId;
        }

        public List<ConfigList> getConfigList() {
            return configList;
        }
    }

    /**
     * The same PromotionBean type that heads a partition is also stored on each cart item as
     * promotionTitle.
     */
    public static class ValidPartitionBean implements Serializable {
        private PromotionBean promotion;
        private List<CartItemsBean> cartItems;

        /**
         * promotionId and promotionType are ints; promotionDesc is display text.
         */
        public static class PromotionBean implements Serializable {
            private int promotionId;
            private int promotionType;
            private String promotionDesc;

            public int getPromotionId() {
                return promotionId;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public String getPromotionDesc() {
                return promotionDesc;
            }
        }

        /**
         * One cart line. Its ids mix types: itemId is a String, storeId an int, and commodityId
         * and storeCommodityId are longs, while OrderItem and the search beans keep
         * storeCommodityId as a String, so matching across them needs a conversion.
         */
        public static class CartItemsBean implements Serializable {
            private String itemId;
            private int storeId;
            private long commodityId;
            private long storeCommodityId;
            private String commodityName;
            private String specDesc;
            private String picUrl;
            /**
             * quantity and maxStock are ints while initPurchasesNum is text; any bound between
             * them is kept by the caller, as this class checks none.
             */
            private int quantity;
            private int maxStock;
            private String initPurchasesNum;
            /**
             * Selection state; the only field here that a setter changes besides the placement
             * fields, and it defaults to false.
             */
            private boolean check;
            /**
             * Read through isIsPromotion, which maps to a bean property named isPromotion.
             */
            private boolean isPromotion;
            private int promoteNum;
            /**
             * priceMap holds four named prices and calculatePriceMap holds finalPrice and
             * sourcePrice, all strings.
             */
            private PriceMapBean priceMap;
            private CalculatePriceMapBean calculatePriceMap;
            private List<PromotionInfosBean> promotionInfos;
            /**
             * Gifts attached to this line; GiftBean has setters for most of its fields, so entries
             * can be edited in place.
             */
            private List<GiftBean> giftDetailVos;
            private List<String> promptTexts;
            private List<CommodityTag> commodityTags;
            /**
             * Starts at 1, not 0, so a new item already reports layout type 1 before setItemType
             * runs; CartItemsBean does not implement MultiItemEntity, so this value is read only
             * through its own getter.
             */
            private int itemType = 1;
            /**
             * promotionTitle, parentPosition and activePosition have setters only and default to
             * null, 0 and 0 until set.
             */
            private PromotionBean promotionTitle;
            private int parentPosition;
            private int activePosition;

            /**
             * Four price strings; which one applies is decided outside this class.
             */
            public static class PriceMapBean implements Serializable {
                private String salesPrice;
                private String postedPrice;
                private String normalPrice;
                private String platinumVipPrice;

                public String getSalesPrice() {
                    return salesPrice;
                }

                public String getPostedPrice() {
                    return postedPrice;
                }

                public String getNormalPrice() {
                    return normalPrice;
                }

                public String getPlatinumVipPrice() {
                    return platinumVipPrice;
                }
            }

            public static class CalculatePriceMapBean implements Serializable {
                private String finalPrice;
                private String sourcePrice;

                public String getFinalPrice() {
                    return finalPrice;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }
            }

            /**
             * One promotion on the line: type, tag and corner label text, an int status,
             * limitBuyNum, and two flags; the isMultiplyCoupon getter has the same name as its
             * field.
             */
            public static class PromotionInfosBean implements Serializable {
                private int promotionType;
                private String promotionTag;
                private String cornerLabel;
                private int status;
                private int limitBuyNum;
                private boolean isMultiplyCoupon;
                private boolean overLimitAvailable;

                public int getPromotionType() {
                    return promotionType;
                }

                public String getPromotionTag() {
                    return promotionTag;
                }

                public String getCornerLabel() {
                    return cornerLabel;
                }

                public int getStatus() {
                    return status;
                }

                public int getLimitBuyNum() {
                    return limitBuyNum;
                }

                public boolean isMultiplyCoupon() {
                    return isMultiplyCoupon;
                }

                public boolean isOverLimitAvailable() {
                    return overLimitAvailable;
                }
            }

            /**
             * A gift on the line. label, quantity, commodityType and storeCommodityId are
             * read-only; name, picture, amount, both prices, spec and effective have setters.
             */
            public static class GiftBean implements Serializable {
                private String giftName;
                private String label;
                private String pictureUrl;
                private String amount;
                private int quantity;
                private int commodityType;
                private String finalPrice;
                private String sourcePrice;
                private String skuSpec;
                private String storeCommodityId;
                /**
                 * Defaults to false; setEffective changes it in place.
                 */
                private boolean effective;

                public String getGiftName() {
                    return giftName;
                }

                public void setGiftName(String giftName) {
                    this.giftName = giftName;
                }

                public String getLabel() {
                    return label;
                }

                public String getPictureUrl() {
                    return pictureUrl;
                }

                public void setPictureUrl(String pictureUrl) {
                    this.pictureUrl = pictureUrl;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getCommodityType() {
                    return commodityType;
                }

                public String getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(String finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }

                public void setSourcePrice(String sourcePrice) {
                    this.sourcePrice = sourcePrice;
                }

                public String getSkuSpec() {
                    return skuSpec;
                }

                public void setSkuSpec(String skuSpec) {
                    this.skuSpec = skuSpec;
                }

                public String getStoreCommodityId() {
                    return storeCommodityId;
                }

                public boolean isEffective() {
                    return effective;
                }

                public void setEffective(boolean effective) {
                    this.effective = effective;
                }
            }

            public String getItemId() {
                return itemId;
            }

            public int getStoreId() {
                return storeId;
            }

            public long getCommodityId() {
                return commodityId;
            }

            public long getStoreCommodityId() {
                return storeCommodityId;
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

            public int getQuantity() {
                return quantity;
            }

            public int getMaxStock() {
                return maxStock;
            }

            public String getInitPurchasesNum() {
                return initPurchasesNum;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isIsPromotion() {
                return isPromotion;
            }

            public int getPromoteNum() {
                return promoteNum;
            }

            public PriceMapBean getPriceMap() {
                return priceMap;
            }

            public CalculatePriceMapBean getCalculatePriceMap() {
                return calculatePriceMap;
            }

            public List<PromotionInfosBean> getPromotionInfos() {
                return promotionInfos;
            }

            public List<GiftBean> getGiftDetailVos() {
                return giftDetailVos;
            }

            public List<String> getPromptTexts() {
                return promptTexts;
            }

            public List<CommodityTag> getCommodityTags() {
                return commodityTags;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public PromotionBean getPromotionTitle() {
                return promotionTitle;
            }

            public void setPromotionTitle(PromotionBean promotionTitle) {
                this.promotionTitle = promotionTitle;
            }

            public int getParentPosition() {
                return parentPosition;
            }

            public void setParentPosition(int parentPosition) {
                this.parentPosition = parentPosition;
            }

            public int getActivePosition() {
                return activePosition;
            }

            public void setActivePosition(int activePosition) {
                this.activePosition = activePosition;
            }
        }

        public PromotionBean getPromotion() {
            return promotion;
        }

        public List<CartItemsBean> getCartItems() {
            return cartItems;
        }
    }

    /**
     * An entry that cannot be bought now: id, quantity, picture and name, plus invalidDetail, the
     * only field here with a setter.
     */
    public static class InvalidPartitionBean implements Serializable {
        private String itemId;
        private int quantity;
        private String picUrl;
        private String commodityName;
        private InvalidDetailBean invalidDetail;

        /**
         * invalidType is an int code and invalidReason its text; both have setters.
         */
        public static class InvalidDetailBean implements Serializable {
            private int invalidType;
            private String invalidReason;

            public int getInvalidType() {
                return invalidType;
            }

            public void setInvalidType(int invalidType) {
                this.invalidType = invalidType;
            }

            public String getInvalidReason() {
                return invalidReason;
            }

            public void setInvalidReason(String invalidReason) {
                this.invalidReason = invalidReason;
            }
        }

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

        public InvalidDetailBean getInvalidDetail() {
            return invalidDetail;
        }

        public void setInvalidDetail(InvalidDetailBean invalidDetail) {
            this.invalidDetail = invalidDetail;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getCartGroup() {
        return cartGroup;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public CheckedPriceVoBean getCheckedPriceVo() {
        return checkedPriceVo;
    }

    public String getShippingInfoDesc() {
        return shippingInfoDesc;
    }

    public String getShippingInfoButtonText() {
        return shippingInfoButtonText;
    }

    public StoreDeliveryInfoBean getStoreDeliveryInfo() {
        return storeDeliveryInfo;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public List<ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    public List<InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public void setInvalidPartition(List<InvalidPartitionBean> invalidPartition) {
        this.invalidPartition = invalidPartition;
    }
}
