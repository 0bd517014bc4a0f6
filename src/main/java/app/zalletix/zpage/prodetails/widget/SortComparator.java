/*
 * Comparator for PosterBean that orders by getCornerIndex, with the direction chosen once in the
 * constructor.
 */
package app.zalletix.zpage.prodetails.widget;

import app.zalletix.model.javabean.PosterBean;

import java.util.Comparator;

/**
 * Orders poster pictures by their corner index (the order they were chosen in), ascending or
 * descending.
 */
public class SortComparator implements Comparator<PosterBean> {
    private final boolean ascending;

    public SortComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(PosterBean a, PosterBean b) {
        int result = Integer.compare(a.getCornerIndex(), b.getCornerIndex());
        // Integer.compare gives -1, 0 or 1, so negating it cannot overflow. Indices 2 and 5 give
        // -1 when ascending and 1 when descending.
        return ascending ? result : -result;
    }
}
