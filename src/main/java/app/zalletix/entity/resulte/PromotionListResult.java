/*
 * One page of promotion products. Each row implements MultiItemEntity and getItemType always
 * returns 0, so all rows share one view type. Prices are strings. priceMap takes member-type
 * prices from the JSON keys "1", "2" and "3" through Gson's @SerializedName, because Java field
 * names cannot begin with a digit.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The products of a promotion (limited-time discount, money-off), one page.
 */
public class PromotionListResult {
    /**
     * Defaults to null rather than to an empty list; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {
        private String commodityId;
        private String storeCommodityId;
        private String storeId;
        private String commodityName;
        private String commodityImgUrl;
        /**
         * The prices, discount and money-off amounts are strings as received, so parse them before
         * computing any totals.
         */
        private String originPrice;
        private String discount;
        private String fullAmount;
        private String cutAmount;
        /**
         * An int, so it reads 0 when absent.
         */
        private int promotionStock;
        /**
         * Null when the row has no price map, so check it before reading any member price.
         */
        private PriceMapBean priceMap;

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

        public String getCommodityImgUrl() {
            return commodityImgUrl;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFullAmount() {
            return fullAmount;
        }

        public String getCutAmount() {
            return cutAmount;
        }

        public int getPromotionStock() {
            return promotionStock;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /** The price for each member type: "1" normal, "2" and "3" the vip levels. */
        public static class PriceMapBean {
            /**
             * Gson reads the JSON key "1" into _$1; without the annotation it would look for a key
             * named _$1 and leave this field null.
             */
            @SerializedName("1")
            private String _$1;
            @SerializedName("2")
            private String _$2;
            @SerializedName("3")
            private String _$3;

            /**
             * Returns the price stored under key "1", or null when that key was missing from the
             * JSON.
             */
            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }
        }
    }
}
