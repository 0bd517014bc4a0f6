/*
 * One page of a list result: the total count, the page index and size, and that page's items of
 * type T, readable through getters only.
 */
package app.zalletix.product;

import java.io.Serializable;
import java.util.List;

public class ProductEntity<T> implements Serializable {
    private int total;
    private int pageIndex;
    private int pageSize;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getList() {
        return list;
    }
}
