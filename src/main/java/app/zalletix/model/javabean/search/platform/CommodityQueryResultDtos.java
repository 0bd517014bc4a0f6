/*
 * Read-only goods entry inside one store's search result, with the SKU's prices nested in
 * StoreCommoditySkuDto; nothing here sets any field.
 */
package app.zalletix.model.javabean.search.platform;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 平台搜索结果中的商品
 */
public class CommodityQueryResultDtos implements MultiItemEntity {
    private String storeCommodityId;
    private String commodityName;
    private String commodityUrl;
    /**
     * The sold count is text, not a number.
     */
    private String soldQuantity;
    private StoreCommoditySkuDto storeCommoditySkuDto;

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public StoreCommoditySkuDto getStoreCommoditySkuDto() {
        return storeCommoditySkuDto;
    }

    /**
     * Price pair of the goods' SKU; finalPrice and originPrice are both strings, so any numeric
     * comparison between them must parse them first.
     */
    public static class StoreCommoditySkuDto {
        private String finalPrice;
        private String originPrice;

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getOriginPrice() {
            return originPrice;
        }

    }

    /** 只有一种布局（类型 0） */
    @Override
    public int getItemType() {
        return 0;
    }
}
