/*
 * Pairs one store's info with the goods from it that matched a platform search. Both parts are
 * read-only, and every entry reports layout type 0, so all stores share one row layout.
 */
package app.zalletix.model.javabean.search.platform;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 平台搜索结果：一个门店及其商品
 */
public class SearchStoreGoodsBean implements MultiItemEntity {
    private StoreInfoDto storeInfoDto;
    private List<CommodityQueryResultDtos> commodityQueryResultDtos;

    public StoreInfoDto getStoreInfoDto() {
        return storeInfoDto;
    }

    public List<CommodityQueryResultDtos> getCommodityQueryResultDtos() {
        return commodityQueryResultDtos;
    }

    /**
     * Store header data; storeId and distance are strings, so distance must be parsed before any
     * numeric sort or comparison.
     */
    public static class StoreInfoDto {
        private String storeId;
        private String storeName;
        private String storeLogo;
        private String distance;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getDistance() {
            return distance;
        }

    }

    /** 只有一种布局（类型 0） */
    @Override
    public int getItemType() {
        return 0;
    }
}
