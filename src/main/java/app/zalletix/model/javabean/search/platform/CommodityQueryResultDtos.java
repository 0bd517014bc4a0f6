package app.zalletix.model.javabean.search.platform;

/**
 * 平台搜索结果中的商品
 */
public class CommodityQueryResultDtos {
    private String storeCommodityId;
    private String commodityName;
    private String commodityUrl;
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
}
