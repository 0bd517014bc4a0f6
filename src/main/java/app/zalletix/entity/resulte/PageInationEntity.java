/*
 * A generic page. Because pages is the total page count, pageIndex < pages means more pages
 * remain; page 2 of 5 has more, page 5 of 5 does not.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * One page of a list (pages are 1-based).
 */
public class PageInationEntity<T> {
    private int pageIndex;
    private int pages;
    private List<T> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getList() {
        return list;
    }
}
