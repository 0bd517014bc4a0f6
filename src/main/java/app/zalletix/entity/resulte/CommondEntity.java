/*
 * Wraps one list of CategoryCommoditiesResult.ListBean, readable through a getter only.
 */
package app.zalletix.entity.resulte;

import java.util.List;

/**
 * The commodities a live room sells.
 */
public class CommondEntity {
    private List<CategoryCommoditiesResult.ListBean> commodities;

    public List<CategoryCommoditiesResult.ListBean> getCommodities() {
        return commodities;
    }
}
