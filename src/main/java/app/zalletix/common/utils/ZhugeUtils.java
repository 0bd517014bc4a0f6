/*
 * Builds analytics events for the Zhuge SDK through a stateless shared instance.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.zalletix.model.javabean.shopcart.ShoppingCartBean;

import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

/** Analytics events built from app data. */
public class ZhugeUtils {
    private static final ZhugeUtils INSTANCE = new ZhugeUtils();

    public static ZhugeUtils getInstance() {
        return INSTANCE;
    }

    /** One settle event per checked cart line, with the product and its quantity. */
    public void trackSettleButton(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean item) {
        // Each call sends one event with three properties keyed by Chinese labels: the product
        // name, its store commodity id and its quantity.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("商品名称", item.getCommodityName());
        properties.put("商品ID", item.getStoreCommodityId());
        properties.put("数量", item.getQuantity());
        ZhugeSDK.getInstance().track(context, "cart_settle_click", properties);
    }
}
