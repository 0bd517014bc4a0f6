/*
 * Read-only page of results; total is its own field, separate from the size of list, and nothing
 * here sets either.
 */
package app.zalletix.model.javabean.search.platform;

import java.util.List;

/**
 * Stores found by a search (each with its matching goods), one page.
 */
public class SearchBeanRequest {
    private int total;
    private List<SearchStoreGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<SearchStoreGoodsBean> getList() {
        return list;
    }
}
