/*
 * Holds two Integer lists, one of stores and one of commodities, fixed by the constructor; the
 * caller's lists are kept, not copied.
 */
package app.zalletix.presenter.storeid;

import java.util.List;

/**
 * Products to find in stores: the stores asked and the commodities, in pairs.
 */
public class GoodsStoreModule {
    private List<Integer> storeIds;
    private List<Integer> commodityIds;

    public GoodsStoreModule(List<Integer> storeIds, List<Integer> commodityIds) {
        this.storeIds = storeIds;
        this.commodityIds = commodityIds;
    }
}
