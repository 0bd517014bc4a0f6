/*
 * Holds one page of commodity listings as read from JSON: paging counters, a promotion id and a
 * list of ListBean entries, each carrying nested beans for promotions, specs, stock goods, tags
 * and prices. With Gson's default naming the JSON keys are the field names themselves, so renaming
 * a field changes which key it reads; PriceMapBean is the only type here that maps keys
 * explicitly. Two getters compute instead of returning stored data: ListBean.getMap converts the
 * loosely typed skuCommoditiesWithAccessibility value into a map once and caches it, and
 * DepositPreSaleInfoBean.getStatus sets the current time against four stored time strings on every
 * call.
 */
package app.zalletix.entity.resulte;

import app.zalletix.center.TimeCenter;
import app.quanqiuwa.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Page wrapper; MultiItemEntity lets it sit in a multi-type adapter list, and Serializable lets it
 * be written with Java serialization together with the nested beans that also implement it.
 */
public class CategoryCommoditiesResult implements Serializable,MultiItemEntity{

    /**
     * The four paging numbers are stored as delivered; no code here derives one from another or
     * checks that, for example, pages matches total divided by pageSize rounded up.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    private int pages;
    /**
     * Stays null when the response omits the key; getList hands back this same list object, so a
     * caller that adds or removes entries changes this result's list.
     */
    private List<ListBean> list;
    private int promotionId;

    /**
     * A constant 0 puts every instance in one view type, so an adapter that picks layouts by type
     * must register a layout for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * One commodity entry of the page; it also reports item type 0, so outer results and entries
     * share that type if mixed in one adapter.
     */
    public static class ListBean implements MultiItemEntity ,Serializable{
        private String commodityId;
        private String commodityNo;
        private String commodityName;
        private String commodityUrl;
        /**
         * Prices and the sold count are kept as strings; any numeric parsing or formatting is left
         * to callers, and an absent key leaves them null.
         */
        private String sourcePrice;
        private String finalPrice;
        private String soldNum;
        /**
         * Primitive ints such as stock, commodityType and limitBuyNum fall back to 0 when the key
         * is missing, so 0 cannot be told apart from absent.
         */
        private int stock;
        private List<PromotionSummaryInfosBean> promotionSummaryInfos;
        /**
         * The JSON key is "isJoinPromotion" with the prefix; only the accessor names
         * isJoinPromotion and setJoinPromotion treat it as a property named joinPromotion.
         */
        private boolean  isJoinPromotion;
        private String skuDesc;
        private List<SpecNameValuesBean> specNameValues;
        private List<SpecInfoBean> specInfo;
        private String shareQrcodeUrl;
        private boolean isAllowedAddCart;
        /**
         * Filled from a JSON object keyed "1", "2" and "3"; see PriceMapBean.
         */
        private PriceMapBean priceMap;
        private String singlePurchasePrice;
        private int commodityType;
        private int limitBuyNum;
        private String giftStoreCommodityId;
        private String giftStoreCommodityName;
        private String membersCommission;
        private List<StockGoodsBean> stockGoods;
        /**
         * Typed as Object, so Gson stores whatever shape the JSON had (a map, a list, a string, a
         * number or a boolean) without mapping it to a bean.
         */
        private Object skuCommoditiesWithAccessibility;
        /**
         * Cache for getMap; it is also an ordinary field, so a "map" key in the JSON fills it
         * directly and getMap then skips the conversion.
         */
        private Map<String,Object> map;
        private String associateCategoryCode;
        private String salePoint;
        private List<String> commodityPicUrls;
        private String storeCommodityId;
        private String storeId;
        private String c2mSupplierId;
        private String sendTime;
        private String purchasedNum;
        private boolean isAvailable;
        private String buyError;
        private SpecialSearchTag specialSearchTag;
        private String channelCommodityId;
        private String commodityVideo;
        private int buyErrorCode;
        private int initPurchasesNum;
        private String promotionSales;
        private int extraType;
        private String extraStr;

        private DepositPreSalePriceMap depositPreSalePriceMap;
        private String depositPrice;

        public void setExtraType(int extraType) {
            this.extraType = extraType;
        }

        public int getExtraType() {
            return extraType;
        }

        public void setExtraStr(String extraStr) {
            this.extraStr = extraStr;
        }

        public String getExtraStr() {
            return extraStr;
        }

        private List<CommodityTag> commodityTags;
        private List<ExtendTagEntity> extendTags;

        public DepositPreSalePriceMap getDepositPreSalePriceMap() {
            return depositPreSalePriceMap;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getChannelCommodityId() {
            return channelCommodityId;
        }

        public void setChannelCommodityId(String channelCommodityId) {
            this.channelCommodityId = channelCommodityId;
        }

        public void setInitPurchasesNum(int initPurchasesNum) {
            this.initPurchasesNum = initPurchasesNum;
        }

        public int getInitPurchasesNum() {
            return initPurchasesNum;
        }

        public String getPurchasedNum() {
            return purchasedNum;
        }

        public void setPurchasedNum(String purchasedNum) {
            this.purchasedNum = purchasedNum;
        }

        public int getBuyErrorCode() {
            return buyErrorCode;
        }

        public String getCommodityVideo() {
            return commodityVideo;
        }

        public List<CommodityTag> getCommodityTags() {
            return commodityTags;
        }

        public void setCommodityTags(List<CommodityTag> commodityTags) {
            this.commodityTags = commodityTags;
        }

        public List<ExtendTagEntity> getExtendTags() {
            return extendTags;
        }

        public void setExtendTags(List<ExtendTagEntity> extendTags) {
            this.extendTags = extendTags;
        }

        public SpecialSearchTag getSpecialSearchTag() {
            return specialSearchTag;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getSinglePurchasePrice() {
            return singlePurchasePrice;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public String getMembersCommission() {
            return membersCommission;
        }

        public void setMembersCommission(String membersCommission) {
            this.membersCommission = membersCommission;
        }

        public String getGiftStoreCommodityId() {
            return giftStoreCommodityId;
        }

        public String getGiftStoreCommodityName() {
            return giftStoreCommodityName;
        }

        public String getShareQrcodeUrl() {
            return shareQrcodeUrl;
        }

        public void setShareQrcodeUrl(String shareQrcodeUrl) {
            this.shareQrcodeUrl = shareQrcodeUrl;
        }

        public List<StockGoodsBean> getStockGoods() {
            return stockGoods;
        }

        public void setStockGoods(List<StockGoodsBean> stockGoods) {
            this.stockGoods = stockGoods;
        }

        /**
         * String.valueOf gives the text "null" when the field is null and, for a Gson map, the
         * map's toString form rather than JSON.
         */
        public String getSkuCommoditiesWithAccessibility() {
            return String.valueOf(skuCommoditiesWithAccessibility);
        }

        /**
         * Replacing the raw value does not clear the map cache; call setMap(null) as well if
         * getMap should reflect the new value.
         */
        public void setSkuCommoditiesWithAccessibility(Object skuCommoditiesWithAccessibility) {
            this.skuCommoditiesWithAccessibility = skuCommoditiesWithAccessibility;
        }

        public class DepositPreSalePriceMap implements Serializable{
            private String depositPreSaleSourcePrice;

            public void setDepositPreSaleSourcePrice(String depositPreSaleSourcePrice) {
                this.depositPreSaleSourcePrice = depositPreSaleSourcePrice;
            }

            public String getDepositPreSaleSourcePrice() {
                return depositPreSaleSourcePrice;
            }
        }

        // Lazily converts skuCommoditiesWithAccessibility into a map via a JSON round trip
        public Map<String, Object> getMap() {
            // The null check makes the conversion run once; when the raw value is null, toJson
            // yields "null", fromJson yields null, and the conversion runs again on the next call.
            if (map==null) {
                Gson gson=new Gson();
                // The round trip serializes whatever object Gson built and parses it back as
                // Map<String, Object>; numbers come back as Double, so {"a":1} becomes a=1.0, and
                // raw JSON that is not an object, such as an array, makes fromJson throw.
                map= gson.fromJson(gson.toJson(skuCommoditiesWithAccessibility),new TypeToken<Map<String, Object>>(){}.getType());
            }
            return map;
        }

        /**
         * Overwrites the cache; passing null makes the next getMap rebuild it from
         * skuCommoditiesWithAccessibility.
         */
        public void setMap(Map<String, Object> map) {
            this.map = map;
        }

        public String getC2mSupplierId() {
            return c2mSupplierId;
        }

        public void setC2mSupplierId(String c2mSupplierId) {
            this.c2mSupplierId = c2mSupplierId;
        }

        public void setPromotionSales(String promotionSales) {
            this.promotionSales = promotionSales;
        }

        public String getPromotionSales() {
            return promotionSales;
        }

        public String getBuyError() {
            return buyError;
        }

        public void setBuyError(String buyError) {
            this.buyError = buyError;
        }

        /**
         * The JSON key is "isAvailable"; the accessor drops the prefix, as with isAllowedAddCart
         * below.
         */
        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public boolean isAllowedAddCart() {
            return isAllowedAddCart;
        }

        public void setAllowedAddCart(boolean allowedAddCart) {
            isAllowedAddCart = allowedAddCart;
        }

        public String getAssociateCategoryCode() {
            return associateCategoryCode;
        }

        public void setAssociateCategoryCode(String associateCategoryCode) {
            this.associateCategoryCode = associateCategoryCode;
        }

        public String getSalePoint() {
            return salePoint;
        }

        public void setSalePoint(String salePoint) {
            this.salePoint = salePoint;
        }

        public List<String> getCommodityPicUrls() {
            return commodityPicUrls;
        }

        public void setCommodityPicUrls(List<String> commodityPicUrls) {
            this.commodityPicUrls = commodityPicUrls;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
        }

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

        public String getSourcePrice() {
            return sourcePrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(String soldNum) {
            this.soldNum = soldNum;
        }

        public void setSourcePrice(String sourcePrice) {
            this.sourcePrice = sourcePrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public boolean isJoinPromotion() {
            return isJoinPromotion;
        }

        public void setJoinPromotion(boolean joinPromotion) {
            isJoinPromotion = joinPromotion;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public void setPriceMap(PriceMapBean priceMap) {
            this.priceMap = priceMap;
        }

        public int getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(int limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }

        public List<PromotionSummaryInfosBean> getPromotionSummaryInfos() {
            return promotionSummaryInfos;
        }

        public void setPromotionSummaryInfos(List<PromotionSummaryInfosBean> promotionSummaryInfos) {
            this.promotionSummaryInfos = promotionSummaryInfos;
        }

        /**
         * Same constant type 0 as the outer result.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        public String getSkuDesc() {
            return skuDesc;
        }

        public void setSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
        }

        public List<SpecNameValuesBean> getSpecNameValues() {
            return specNameValues;
        }

        public void setSpecNameValues(List<SpecNameValuesBean> specNameValues) {
            this.specNameValues = specNameValues;
        }

        /**
         * Holds one spec name with a single value, where SpecInfoBean below pairs a name with a
         * list of values.
         */
        public static class SpecNameValuesBean implements Serializable{

            private String specName;
            private String specValue;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }
        }

        public List<SpecInfoBean> getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(List<SpecInfoBean> specInfo) {
            this.specInfo = specInfo;
        }

        /**
         * A spec name with all its listed values; specValues stays null if the key is absent.
         */
        public static class SpecInfoBean implements Serializable {

            private String specName;
            private List<String> specValues;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public List<String> getSpecValues() {
                return specValues;
            }

            public void setSpecValues(List<String> specValues) {
                this.specValues = specValues;
            }
        }

        /**
         * Pairs a StoreCommodityDetailVoBean with a count and its spec pairs; goodsInfo uses
         * StoreCommodityDetailVoBean's own SpecNameValuesBean type, not the one declared in this
         * class.
         */
        public static class StockGoodsBean implements Serializable {
            private StoreCommodityDetailVoBean bean;
            private int goodsCount;
            private List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo;

            public StoreCommodityDetailVoBean getBean() {
                return bean;
            }

            public void setBean(StoreCommodityDetailVoBean bean) {
                this.bean = bean;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<StoreCommodityDetailVoBean.SpecNameValuesBean> getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }
        }

        /**
         * Inner (non-static) class, so code creating one with new needs an enclosing ListBean
         * instance; the JSON key for its flag is "isBought".
         */
        public class SpecialSearchTag implements Serializable {
            private boolean isBought;

            public boolean isBought() {
                return isBought;
            }

            public void setBought(boolean bought) {
                isBought = bought;
            }
        }

        /**
         * One promotion attached to a commodity; its status is stored as delivered, unlike the
         * status DepositPreSaleInfoBean computes.
         */
        public static class PromotionSummaryInfosBean implements Serializable{

            private String description;
            private DepositPreSaleInfoBean depositPreSaleInfo;

            /**
             * Start and end times are strings in whatever format the server sends; this class does
             * not parse them.
             */
            private String endTime;
            private GroupBuyInfoBean groupBuyInfo;
            private String startTime;
            private int status;
            private String promotionName;
            private boolean isMultiplyCoupon;
            private boolean isOverLimitAvailable;
            private int promotionId;
            private String promotionNo;
            private boolean isApplied;
            private int promotionType;
            private int scope;
            private int restStock;
            private String label;
            private String cornerLabel;
            private PresaleInfoBean presaleInfo;
            private int limitBuyNum;
            private String tag;

            public DepositPreSaleInfoBean getDepositPreSaleInfo() {
                return depositPreSaleInfo;
            }

            /**
             * Exposes promotionName under the name getName; there is no getPromotionName, and Gson
             * reads the field "promotionName" regardless of getter names.
             */
            public String getName(){
                return promotionName;
            }

            public GroupBuyInfoBean getGroupBuyInfo() {
                return groupBuyInfo;
            }

            public boolean isMultiplyCoupon() {
                return isMultiplyCoupon;
            }

            public void setMultiplyCoupon(boolean multiplyCoupon) {
                isMultiplyCoupon = multiplyCoupon;
            }

            public boolean isOverLimitAvailable() {
                return isOverLimitAvailable;
            }

            public void setOverLimitAvailable(boolean overLimitAvailable) {
                isOverLimitAvailable = overLimitAvailable;
            }

            public int getPromotionId() {
                return promotionId;
            }

            public void setPromotionId(int promotionId) {
                this.promotionId = promotionId;
            }

            public String getPromotionNo() {
                return promotionNo;
            }

            public void setPromotionNo(String promotionNo) {
                this.promotionNo = promotionNo;
            }

            public boolean isApplied() {
                return isApplied;
            }

            public void setApplied(boolean applied) {
                isApplied = applied;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(int promotionType) {
                this.promotionType = promotionType;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getRestStock() {
                return restStock;
            }

            public void setRestStock(int restStock) {
                this.restStock = restStock;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getCornerLabel() {
                return cornerLabel;
            }

            public void setCornerLabel(String cornerLabel) {
                this.cornerLabel = cornerLabel;
            }

            public int getLimitBuyNum() {
                return limitBuyNum;
            }

            public void setLimitBuyNum(int limitBuyNum) {
                this.limitBuyNum = limitBuyNum;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public PresaleInfoBean getPresaleInfo() {
                return presaleInfo;
            }

            public void setPresaleInfo(PresaleInfoBean presaleInfo) {
                this.presaleInfo = presaleInfo;
            }

            /**
             * Deposit pre-sale schedule as four boundary time strings plus delivery details.
             */
            public static class DepositPreSaleInfoBean implements Serializable{
                private String payDepositStartTime;
                private String payDepositEndTime;
                private String finalPayStartTime;
                private String finalPayEndTime;
                private String afterDate;
                private int afterDays;
                private boolean isReturnDeposit;
                private int status;

                // Derives the pre-sale phase from the current time: 1..4 for the successive phases, 0 once all have ended
                public int getStatus() {

                    // Takes the clock from TimeCenter and formats it with DateUtils so that each
                    // comparison below works on two strings.
                    String currentTime = DateUtils.formatLong2String(TimeCenter.getRealCurrentTime());

                    // Boundaries are tested in a fixed order and the first one whose comparison
                    // fails picks the phase; if the check passes for payDepositStartTime but fails
                    // for payDepositEndTime, the result is 2, so reordering these branches changes
                    // the numbering.
                    if(!DateUtils.isDateOneBiggerwithequal(currentTime, payDepositStartTime)){
                        return 1;
                    }else if (!DateUtils.isDateOneBiggerwithequal(currentTime, payDepositEndTime)){
                        return 2;
                    }else if (!DateUtils.isDateOneBiggerwithequal(currentTime, finalPayStartTime)){
                        return 3;
                    }else if (!DateUtils.isDateOneBiggerwithequal(currentTime, finalPayEndTime)){
                        return 4;
                    }else {
                        // Reached only when all four checks pass; the result is recomputed on
                        // every call, so it can change between two calls.
                        return 0;
                    }
                }

                public String getPayDepositStartTime() {
                    return payDepositStartTime;
                }

                public String getPayDepositEndTime() {
                    return payDepositEndTime;
                }

                public String getFinalPayStartTime() {
                    return finalPayStartTime;
                }

                public String getFinalPayEndTime() {
                    return finalPayEndTime;
                }

                public String getAfterDate() {
                    return afterDate;
                }

                public int getAfterDays() {
                    return afterDays;
                }

                /**
                 * The doubled "Is" comes from prefixing the field name isReturnDeposit.
                 */
                public boolean isIsReturnDeposit() {
                    return isReturnDeposit;
                }
            }

            /**
             * Pre-sale details; depositScale is an int delivered by the server and not used in any
             * calculation here.
             */
            public static class PresaleInfoBean implements Serializable{
                private String afterDate;
                private int afterDays;
                private int depositScale;

                public String getAfterDate() {
                    return afterDate;
                }

                public void setAfterDate(String afterDate) {
                    this.afterDate = afterDate;
                }

                public int getAfterDays() {
                    return afterDays;
                }

                public void setAfterDays(int afterDays) {
                    this.afterDays = afterDays;
                }

                public int getDepositScale() {
                    return depositScale;
                }

                public void setDepositScale(int depositScale) {
                    this.depositScale = depositScale;
                }
            }

            /**
             * Group-buy details with read-only getters; getBuyType returns the boolean buyType
             * field.
             */
            public static class GroupBuyInfoBean implements Serializable{
                private String groupBuyTime;
                private boolean buyType;
                private String groupBuyNumber;

                public String getGroupBuyNumber() {
                    return groupBuyNumber;
                }

                public String getGroupBuyTime() {
                    return groupBuyTime;
                }

                public boolean getBuyType() {
                    return buyType;
                }
            }
        }

        /**
         * Three prices keyed by number in the JSON; this class gives no meaning to the keys.
         */
        public static class PriceMapBean implements Serializable{

            @SerializedName("1")
            private String price1;
            @SerializedName("2")
            private String price2;
            @SerializedName("3")
            private String price3;

            public String getPrice1() {
                return price1;
            }

            public void setPrice1(String price1) {
                this.price1 = price1;
            }

            public String getPrice2() {
                return price2;
            }

            public void setPrice2(String price2) {
                this.price2 = price2;
            }

            public String getPrice3() {
                return price3;
            }

            public void setPrice3(String price3) {
                this.price3 = price3;
            }

        }
    }
}
