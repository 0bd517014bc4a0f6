/*
 * Holds followed stores. Each ListBean has read-only id, name and url fields plus an isSelect flag
 * that the UI can toggle.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * 关注的门店
 */
public class CollectStoreResult {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String storeId;
        private String name;
        private String storeUrl;
        /**
         * The only mutable field; it defaults to false, so every store starts unselected.
         */
        private boolean isSelect;

        public String getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Changes only this bean; a list view showing it is not refreshed by this call.
         */
        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

    }
}
