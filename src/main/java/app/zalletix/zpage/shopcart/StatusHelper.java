/*
 * Process-wide store of checked flags keyed by cart item id. One eagerly built instance holds a
 * HashMap. dealData fills it from server data, put and update edit it, and clear empties it.
 */
package app.zalletix.zpage.shopcart;

import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the checked state of cart items by item id while the cart page is shown.
 */
public class StatusHelper {
    private static final StatusHelper INSTANCE = new StatusHelper();
    private final Map<String, Boolean> status = new HashMap<>();

    public static StatusHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the id if it is new; otherwise overwrites its flag.
     */
    public void put(String itemId, boolean check) {
        status.put(itemId, check);
    }

    /** Changes the state of an item already known. */
    public void update(String itemId, boolean check) {
        // Unknown ids are ignored, so update never adds an entry.
        if (status.containsKey(itemId)) {
            status.put(itemId, check);
        }
    }

    public void clear() {
        status.clear();
    }

    /**
     * Takes the server's check flags of the goods rows (item type 1) as the current state and
     * puts every checked item into selectMap; returns the same list.
     */
    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> dealData(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list, Map<String, Boolean> selectMap) {
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : list) {
            // Rows of any other item type are skipped and leave both status and selectMap
            // unchanged.
            if (item.getItemType() == 1) {
                status.put(item.getItemId(), item.isCheck());
                // Unchecked rows are not removed from selectMap, so an id added by an earlier call
                // stays selected there.
                if (item.isCheck()) {
                    selectMap.put(item.getItemId(), true);
                }
            }
        }
        return list;
    }
}
