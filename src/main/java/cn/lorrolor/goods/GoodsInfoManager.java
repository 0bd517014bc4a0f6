/*
 * Fetches a product's detail text over HTTP for one item id, using the SDK token and the global
 * site id. A lazily created shared instance serves callers. getGoodsInfo builds the URL from the
 * configured server entry, issues a GET, and returns the body stored under key "10". It returns an
 * empty string when input is missing or no body arrives.
 */
package cn.lorrolor.goods;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

public class GoodsInfoManager {
    private static GoodsInfoManager manager = null;

    public static GoodsInfoManager getInstance() {
        if (manager == null) {
            manager = new GoodsInfoManager();
        }
        return manager;
    }

    private GoodsInfoManager() {
    }

    public String getGoodsInfo(String itemId) {
        String result = "";
        // Both the token and the item id are required; a missing one returns "" before any network
        // work.
        String token = SDKCoreManager.getInstance().getToken();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(itemId)) {
            return result;
        }
        long start = System.currentTimeMillis();
        String url = SDKCoreManager.getInstance().getServer("商品详情").get("trail_server");
        url += "/enterprises/" + GlobalUtilFactory.siteId + "/navigations/Product/" + itemId;
        Map<String, String> param = new HashMap<>();
        param.put("action", token);

        Map<String, String> backMap = null;
        try {
            // An exception from the request is swallowed, leaving backMap null so the method falls
            // through to return "".
            backMap = NHttpUitls.getInstance().doGet(url, param);
        } catch (Exception e) {
        }
        NLogger.t("商品详情").i("获取商品详情url: %s ；结果：%s", url, String.valueOf(backMap));
        if (backMap != null && backMap.containsKey("10")) {
            long end = System.currentTimeMillis();
            // Timing is logged only when a body was received.
            NLogger.t("请求时间").i("网络获取到商品详情的时间：" + (end - start));
            result = backMap.get("10");
        }
        return result;
    }
}
