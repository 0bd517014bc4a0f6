/*
 * Detail of one store commodity as read-only data: ids, name, image, three prices, SKU text, stock
 * and starting purchase count, plus its spec name-value pairs and promotion summaries that reuse
 * CategoryCommoditiesResult's bean. It is Serializable, and Java serialization succeeds only if
 * every element of both lists is Serializable too.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class StoreCommodityDetailVoBean implements Serializable {
    private String commodityId;
    private String storeCommodityId;
    private String storeId;
    private String commodityName;
    private String commodityUrl;
    /**
     * Prices are text, so comparing finalPrice with sourcePrice needs parsing to numbers first; as
     * strings "9.00" sorts after "10.00".
     */
    private String finalPrice;
    private String sourcePrice;
    private String singlePurchasePrice;
    private String skuDesc;
    /**
     * stock and initPurchasesNum read 0 when not filled, which a caller cannot tell apart from a
     * real zero.
     */
    private int stock;
    private int initPurchasesNum;
    private int commodityType;
    private List<SpecNameValuesBean> specNameValues;
    private List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos;

    /**
     * Serializable so it can sit in specNameValues when the outer bean is serialized; otherwise
     * writing fails with NotSerializableException.
     */
    public static class SpecNameValuesBean implements Serializable {
        private String specName;
        private String specValue;

        public String getSpecName() {
            return specName;
        }

        public String getSpecValue() {
            return specValue;
        }
    }

    public String getCommodityId() {
        return commodityId;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public String getSinglePurchasePrice() {
        return singlePurchasePrice;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public int getStock() {
        return stock;
    }

    public int getInitPurchasesNum() {
        return initPurchasesNum;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public List<SpecNameValuesBean> getSpecNameValues() {
        return specNameValues;
    }

    public List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> getPromotionSummaryInfos() {
        return promotionSummaryInfos;
    }
}
