/*
 * Caches two cart figures in a shared instance: the total quantity, and a map from store commodity
 * id to quantity. Each figure is rebuilt from scratch by its own save call. Both walk the same
 * flattened list of lines, taken only from each cart's valid partitions, so lines outside those
 * partitions never count.
 */
package app.zalletix.common.utils;

import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the cart holds, kept from the last cart answer: the number of items and the quantity of each product. */
public class ProductStockUtils {
    private static final ProductStockUtils INSTANCE = new ProductStockUtils();
    private int cartItemNum;
    private final Map<Long, Integer> itemNumbers = new HashMap<>();

    public static ProductStockUtils getInstance() {
        return INSTANCE;
    }

    /** The total quantity of the valid cart lines. */
    public void saveCartItemNum(List<ShoppingCartBean> carts) {
        int total = 0;
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : validItems(carts)) {
            total += item.getQuantity();
        }
        // Replaces the old count rather than adding to it; null or empty input gives 0.
        cartItemNum = total;
    }

    /** The quantity in the cart of each store product. */
    public void saveItemNumber(List<ShoppingCartBean> carts) {
        // The map is cleared first, so products that left the cart drop out. A product on several
        // lines is summed: lines of 2 and 3 for id 42 store 5.
        itemNumbers.clear();
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : validItems(carts)) {
            Integer had = itemNumbers.get(item.getStoreCommodityId());
            itemNumbers.put(item.getStoreCommodityId(), (had == null ? 0 : had) + item.getQuantity());
        }
    }

    private static List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> validItems(List<ShoppingCartBean> carts) {
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> items = new java.util.ArrayList<>();
        if (carts == null) {
            return items;
        }
        for (ShoppingCartBean cart : carts) {
            if (cart.getValidPartition() == null) {
                continue;
            }
            for (ShoppingCartBean.ValidPartitionBean partition : cart.getValidPartition()) {
                if (partition.getCartItems() != null) {
                    items.addAll(partition.getCartItems());
                }
            }
        }
        return items;
    }
}
