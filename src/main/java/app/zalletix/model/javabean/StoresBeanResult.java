/*
 * One page of store search results: a total and the stores on this page, each a StroeListBean that
 * a multi-type list adapter can show.
 */
package app.zalletix.model.javabean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The stores found, one page.
 */
public class StoresBeanResult {
    /**
     * Kept apart from the list size; nothing here ties the two together.
     */
    private int total;
    private List<StroeListBean> list;

    public int getTotal() {
        return total;
    }

    public List<StroeListBean> getList() {
        return list;
    }

    public static class StroeListBean implements MultiItemEntity {
        private String storeId;
        private String name;
        private String address;
        private String storeUrl;
        /**
         * Distance and rating are kept as strings; no number parsing is done here.
         */
        private String distance;
        private String starRating;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public String getDistance() {
            return distance;
        }

        public String getStarRating() {
            return starRating;
        }

        /**
         * Always 0, so every store row uses the same view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
