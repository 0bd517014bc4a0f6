/*
 * Stand-in for the shop's API server (stubs/shop-server): product detail with its SKUs and stock,
 * the cart (add, change, delete, selection and totals), checkout, submitted orders and their
 * payment by balance, pet card or points, each paying only the orders priced in it (points orders
 * with points, the others in money). Third-party channels (WeChat, Alipay, UnionPay) only get a
 * trade number: their SDK stand-ins answer unpaid, so the order stays unpaid.
 * State: "products" (seed), "suppliers" (seed: who sends a C2M product by express), "carts" (cart
 * items), "orders" (submitted orders, read by OrdersArea), "shareCodes" (the product share codes
 * issued), "groups" (group buys opened and joined by orders of type 8, members counted when paid),
 * "realNames" (the buyer's real names for cross-border goods); reads marketing's "promotions".
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All handlers work on the ShopState saved by register, so register must run before any route is
 * called. Products, carts, orders, groups and promotions are all read and changed in place.
 */
public class CartOrderArea implements ShopServer.Area {
    /** Minutes an unpaid order waits for its payment. */
    static final long PAY_MINUTES = 30;

    /**
     * Set in register; until then every handler would fail.
     */
    private ShopState state;

    @Override
    public void register(ShopServer server) {
        state = server.state;
        // an unpaid order of the seed was placed just before the server started: it waits for its payment as a new one does
        long placed = System.currentTimeMillis() - 5 * 60_000L;
        for (JsonElement e : state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Only unpaid orders (status 1) are re-dated; every other seed order keeps its own
            // times.
            if (integer(o, "orderStatus") != 1) continue;
            o.addProperty("createMillis", placed);
            o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(placed)));
        }
        server.route("GET", "api/commodities/app/store-commodities/{storeCommodityId}", this::detail);
        // Answers the product's description as text. An unknown storeCommodityId makes product()
        // throw MS060001.
        server.route("GET", "api/commodities/app/store-commodities/{storeCommodityId}/h5", call -> str(product(call.str("storeCommodityId")), "description"));
        server.route("GET", "api/commodities/app/store-commodities/{storeCommodityId}/people-buy", this::peopleBuy);
        server.route("POST", "api/commodities/app/store-commodities/switch-store", this::switchStoreCommodity);
        server.route("POST", "api/commodities/app/share-code", this::shareCode);
        server.route("POST", "api/marketings/app/promotion/store-commodities", this::promotionStoreCommodities);
        server.route("POST", "api/commodities/app/store-commodities/list", this::storeCommodities);
        server.route("GET", "api/comments/app/commodities/{commodityId}", this::comments);
        server.route("GET", "api/comments/app/commodities/{commodityId}/count", this::commentCount);
        server.route("GET", "api/marketings/app/group-buy/{groupNo}/access", call -> MarketingArea.mayJoin(state, call.str("groupNo"), call.str("customerId")));
        server.route("GET", "api/shop-carts/app/shop-carts/num", call -> cartNum(call.user()));
        server.route("PUT", "api/shop-carts/app/shop-carts/stores", this::switchCartStore);
        server.route("POST", "api/shop-carts/app/shop-carts", this::addCart);
        server.route("POST", "api/shop-carts/app/shop-carts/list", this::cartList);
        server.route("PUT", "api/shop-carts/app/shop-carts/items", this::changeQuantity);
        server.route("POST", "api/shop-carts/app/shop-carts/items/delete", this::deleteItems);
        server.route("POST", "api/orders/app/orders/check-out", this::cartCheckout);
        server.route("POST", "api/orders/app/orders/buy-now/check-out", this::buyNowCheckout);
        server.route("POST", "api/orders/app/orders", this::submit);
        server.route("GET", "api/orders/app/check-out/addresses", this::addresses);
        server.route("GET", "api/users/app/real-names/{customerId}", this::realNames);
        server.route("POST", "api/coupons/app/coupon-package/share", this::couponPackage);
        server.route("POST", "api/marketings/app/group-buy/info", this::groupBuyInfo);
        server.route("GET", "api/orders/app/orders/{orderNo}/pay-time", this::payTime);
        server.route("POST", "api/orders/app/orders/pay/balance/{orderNo}", this::payByBalance);
        server.route("POST", "api/orders/app/orders/pay/wx/{orderNo}", call -> thirdParty(call, "WXPAY"));
        server.route("POST", "api/orders/app/orders/pay/ali/{orderNo}", call -> thirdParty(call, "ALIPAY"));
        server.route("POST", "api/orders/app/orders/pay/integral/{orderNo}", this::payByPoints);
    }

    // ---- products ----

    JsonObject product(String storeCommodityId) {
        // Every route that names a product goes through here, so an unknown id is refused with
        // MS060001.
        JsonObject p = state.find("products", "storeCommodityId", storeCommodityId);
        if (p == null) throw new ShopServer.ApiError("MS060001", "商品不存在");
        return p;
    }

    /** The SKUs of a product; a product without "skus" is its own single SKU. */
    static List<JsonObject> skus(JsonObject product) {
        List<JsonObject> list = new ArrayList<>();
        // An empty or non-array "skus" also falls back to the product itself, so every product
        // yields at least one SKU.
        if (product.has("skus") && product.get("skus").isJsonArray() && product.getAsJsonArray("skus").size() > 0) {
            for (JsonElement e : product.getAsJsonArray("skus")) list.add(e.getAsJsonObject());
        } else {
            list.add(product);
        }
        return list;
    }

    /** The id the app knows a SKU by (its "commodityId" in the app's beans). */
    static String skuId(JsonObject sku) {
        // A product acting as its own SKU has no "skuId", so its commodityId is used.
        return str(sku, sku.has("skuId") ? "skuId" : "commodityId");
    }

    /**
     * [product, sku] for a SKU id; a product's own commodityId stands for its only SKU. Null when
     * nothing matches.
     */
    JsonObject[] findSku(String commodityId) {
        // The first pass matches SKU ids across all products. This includes a single-SKU product's
        // own commodityId, because skuId falls back to it.
        if (commodityId == null) return null;
        for (JsonElement e : state.list("products")) {
            JsonObject p = e.getAsJsonObject();
            for (JsonObject sku : skus(p)) {
                if (commodityId.equals(skuId(sku))) return new JsonObject[]{p, sku};
            }
        }
        // The second pass accepts a product's commodityId. A product with several SKUs is refused
        // with MS102007, since the id does not say which spec is meant.
        for (JsonElement e : state.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (commodityId.equals(str(p, "commodityId"))) {
                List<JsonObject> skus = skus(p);
                if (skus.size() > 1) throw new ShopServer.ApiError("MS102007", "请选择商品规格");
                return new JsonObject[]{p, skus.get(0)};
            }
        }
        return null;
    }

    static String skuPrice(JsonObject product, JsonObject sku) {
        // str gives null for a missing field, so the product's price is the fallback. When both
        // are missing, money(null) gives "0.00".
        String p = str(sku, "finalPrice");
        return money(p != null ? p : str(product, "finalPrice"));
    }

    static String skuSourcePrice(JsonObject product, JsonObject sku) {
        // Falls back from the SKU to the product and then to the sale price, so a SKU with no
        // source price shows its sale price.
        String p = str(sku, "sourcePrice");
        if (p == null) p = str(product, "sourcePrice");
        return money(p != null ? p : skuPrice(product, sku));
    }

    static String specDesc(JsonObject sku) {
        StringBuilder b = new StringBuilder();
        if (sku.has("specNameValues")) {
            for (JsonElement e : sku.getAsJsonArray("specNameValues")) {
                // Values are joined by single spaces in their listed order, e.g. specValues "a"
                // and "b" give "a b".
                if (b.length() > 0) b.append(" ");
                b.append(str(e.getAsJsonObject(), "specValue"));
            }
        }
        return b.toString();
    }

    /** A member's price of the SKU (its "vipPrice"), the price itself when it has none. */
    static String skuVipPrice(JsonObject product, JsonObject sku) {
        String p = str(sku, "vipPrice");
        if (p == null) p = str(product, "vipPrice");
        // Falls back from the SKU to the product and then to the sale price, so a non-member never
        // sees a member price below the price itself.
        return p != null ? money(p) : skuPrice(product, sku);
    }

    /** Whether the user's membership (vipExpireTime) still runs. */
    static boolean member(JsonObject user) {
        String expire = str(user, "vipExpireTime");
        // Both times use the zero-padded yyyy-MM-dd HH:mm:ss format, so string order equals time
        // order. An expiry later than now means the membership still runs.
        return expire != null && !expire.isEmpty() && expire.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) > 0;
    }

    /** The supplier that sends a C2M product by express (its c2mSupplierId in "suppliers"), or null for the store's own goods. */
    JsonObject supplier(JsonObject product) {
        String id = str(product, "c2mSupplierId");
        // A missing or empty id means the store's own goods. An id that is not found in
        // "suppliers" also gives null.
        return id == null || id.isEmpty() ? null : state.find("suppliers", "supplierId", id);
    }

    static boolean available(JsonObject product) {
        // A product without "isAvailable" counts as on sale.
        return !product.has("isAvailable") || product.get("isAvailable").getAsBoolean();
    }

    private Object detail(ShopServer.Call call) {
        // Works on a deep copy so that removing "skus" and "description" and adding fields leaves
        // the stored product unchanged; the SKUs below are read from the stored one.
        JsonObject p = product(call.str("storeCommodityId")).deepCopy();
        p.remove("skus");
        p.remove("description");
        List<JsonObject> skus = skus(product(call.str("storeCommodityId")));
        int stock = 0;
        JsonObject map = new JsonObject();
        for (JsonObject sku : skus) {
            // Stock is summed over all SKUs; a single-SKU product contributes its own stock.
            stock += integer(sku, "stock");
            // Only SKUs with specNameValues get a map entry. The key joins their values with
            // commas in order, e.g. "a,b", which lets the app find a SKU by the values chosen.
            if (sku.has("specNameValues")) {
                List<String> values = new ArrayList<>();
                for (JsonElement e : sku.getAsJsonArray("specNameValues")) values.add(str(e.getAsJsonObject(), "specValue"));
                JsonObject vo = new JsonObject();
                vo.addProperty("commodityId", skuId(sku));
                vo.addProperty("storeCommodityId", str(p, "storeCommodityId"));
                vo.addProperty("storeId", str(p, "storeId"));
                vo.addProperty("commodityName", str(p, "commodityName"));
                vo.addProperty("commodityUrl", str(sku, "commodityUrl") != null ? str(sku, "commodityUrl") : str(p, "commodityUrl"));
                vo.addProperty("finalPrice", skuPrice(p, sku));
                vo.addProperty("sourcePrice", skuSourcePrice(p, sku));
                vo.addProperty("stock", integer(sku, "stock"));
                vo.addProperty("skuDesc", specDesc(sku));
                vo.add("specNameValues", sku.get("specNameValues"));
                // The SKU's own storeCommodityId is used when it has one, so each spec lists the
                // promotions that hold for it.
                vo.add("promotionSummaryInfos", promotionInfos(str(p, "storeId"), str(sku, "storeCommodityId") != null ? str(sku, "storeCommodityId") : str(p, "storeCommodityId")));
                JsonObject entry = new JsonObject();
                // A SKU out of stock is marked not selectable (0).
                entry.addProperty("accessibility", integer(sku, "stock") > 0 ? 1 : 0);
                entry.add("storeCommodityDetailVo", vo);
                map.add(String.join(",", values), entry);
            }
        }
        p.addProperty("stock", stock);
        // the product stands for its own SKU (the one of its storeCommodityId), chosen first in the spec pop
        for (JsonObject sku : skus) {
            // If more than one SKU shares the product's storeCommodityId, the last one sets the
            // shown spec.
            if (sku.has("specNameValues") && str(p, "storeCommodityId").equals(str(sku, "storeCommodityId"))) {
                p.add("specNameValues", sku.get("specNameValues"));
                p.addProperty("skuDesc", specDesc(sku));
            }
        }
        p.add("map", map);
        p.add("specInfo", specInfo(skus));
        p.add("promotionSummaryInfos", promotionInfos(str(p, "storeId"), str(p, "storeCommodityId")));
        for (String list : new String[]{"commodityTags", "commodityPicUrls", "specNameValues"}) {
            // Missing lists are sent as empty arrays rather than left out.
            if (!p.has(list) || !p.get(list).isJsonArray()) p.add(list, new JsonArray());
        }
        // Adding to the cart is allowed only when the product is on sale and its SKUs hold some
        // stock in total.
        p.addProperty("isAllowedAddCart", available(p) && stock > 0);
        // a deposit presale it lists (running, or its deposit window to come): its deposit, and the price it is shown against (its source price)
        JsonObject presale = null;
        // Takes the last deposit presale (type 10) listed, including one not started yet, and
        // reads its full record from "promotions" for the deposit.
        for (JsonElement e : p.getAsJsonArray("promotionSummaryInfos")) {
            if (integer(e.getAsJsonObject(), "promotionType") == 10) presale = state.find("promotions", "promotionId", str(e.getAsJsonObject(), "promotionId"));
        }
        if (presale != null) {
            p.addProperty("depositPrice", str(presale, "depositPrice"));
            JsonObject prices = new JsonObject();
            // The presale is shown against the product's source price.
            prices.addProperty("depositPreSaleSourcePrice", str(p, "sourcePrice"));
            p.add("depositPreSalePriceMap", prices);
        }
        MarketingArea.groupBuyDetail(state, p);
        JsonObject gift = giftOf(str(p, "storeId"), str(p, "storeCommodityId"));
        if (gift != null) {
            p.addProperty("giftStoreCommodityId", str(gift, "storeCommodityId"));
            p.addProperty("giftStoreCommodityName", str(gift, "commodityName"));
        }
        return p;
    }

    /** The goods given with the store commodity by a running buy-gift promotion (type 7) of its store, or null. */
    private JsonObject giftOf(String storeId, String storeCommodityId) {
        for (JsonElement e : state.list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            // The first running (status 2) buy-gift (type 7) promotion of the store that holds for
            // the commodity and names a gift wins.
            if (integer(pr, "status") == 2 && integer(pr, "type") == 7 && String.valueOf(str(pr, "storeId")).equals(storeId)
                    && holds(pr, storeCommodityId) && str(pr, "giftStoreCommodityId") != null) {
                // Null when the gift's storeCommodityId matches no product.
                return state.find("products", "storeCommodityId", str(pr, "giftStoreCommodityId"));
            }
        }
        return null;
    }

    /** The SKU of the gift's own store commodity (the first when none names it). */
    private static JsonObject giftSku(JsonObject gift) {
        for (JsonObject sku : skus(gift)) {
            // The first SKU is the fallback when none carries the gift's storeCommodityId.
            if (str(gift, "storeCommodityId").equals(str(sku, "storeCommodityId"))) return sku;
        }
        return skus(gift).get(0);
    }

    /** The gift a line of the store commodity carries while its buy-gift promotion runs (one for each bought), at no charge. */
    private JsonArray giftDetailVos(String storeId, String storeCommodityId, int quantity) {
        JsonArray list = new JsonArray();
        JsonObject gift = giftOf(storeId, storeCommodityId);
        if (gift == null) return list;
        JsonObject sku = giftSku(gift);
        JsonObject g = new JsonObject();
        g.addProperty("storeCommodityId", str(gift, "storeCommodityId"));
        g.addProperty("giftName", str(gift, "commodityName"));
        g.addProperty("label", "赠品");
        g.addProperty("pictureUrl", str(gift, "commodityUrl"));
        // One gift goes with each unit bought, so a quantity of 3 gives amount "3".
        g.addProperty("amount", String.valueOf(quantity));
        g.addProperty("quantity", quantity);
        g.addProperty("commodityType", integer(gift, "commodityType"));
        // The gift costs nothing; its source price is still sent for display.
        g.addProperty("finalPrice", "0.00");
        g.addProperty("sourcePrice", skuSourcePrice(gift, sku));
        g.addProperty("skuSpec", specDesc(sku));
        g.addProperty("effective", true);
        list.add(g);
        return list;
    }

    /** The running promotion (status 2) of the type that holds for the store commodity (a group buy 8, a deposit presale 10), or null. */
    private JsonObject runningPromotion(int type, String storeCommodityId) {
        for (JsonElement e : state.list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            // The first matching promotion in list order wins.
            if (integer(pr, "status") == 2 && integer(pr, "type") == type && holds(pr, storeCommodityId)) return pr;
        }
        return null;
    }

    /** Whether a promotion (marketing's "promotions") holds for the store commodity. */
    private static boolean holds(JsonObject promotion, String storeCommodityId) {
        // Matches the storeCommodityId against the entries of the promotion's "commodities" array.
        for (JsonElement c : promotion.getAsJsonArray("commodities")) {
            if (storeCommodityId.equals(str(c.getAsJsonObject(), "storeCommodityId"))) return true;
        }
        return false;
    }

    /**
     * The running promotions (status 2) of the product's store that hold for it, as the detail
     * lists them: one with a threshold (fullAmount) is a full reduction (type 3, scope 2), a
     * discount (type 1) has scope 1, the others keep their type. A flash-sale round (type 5) or a
     * deposit presale (type 10) not started yet (status 1), and a presale (type 4) not started or
     * ended (status 1, 3), are listed too, with their status and times: they set no price of the
     * cart or orders, and the checkout takes running ones only.
     */
    private JsonArray promotionInfos(String storeId, String storeCommodityId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            // A flash sale (type 5) not started yet and without a threshold is still listed.
            boolean spikeToCome = integer(pr, "status") == 1 && integer(pr, "type") == 5 && !pr.has("fullAmount");
            // && binds tighter than ||: a presale (type 4) not started or ended, or a deposit
            // presale (type 10) not started.
            boolean presaleNotOn = integer(pr, "type") == 4 && (integer(pr, "status") == 1 || integer(pr, "status") == 3) || integer(pr, "type") == 10 && integer(pr, "status") == 1;
            // Skips a promotion unless it is running or one of the two cases above, and also skips
            // one of another store or one that does not hold for the commodity.
            if (integer(pr, "status") != 2 && !spikeToCome && !presaleNotOn || !String.valueOf(str(pr, "storeId")).equals(storeId) || !holds(pr, storeCommodityId)) continue;
            boolean fullCut = pr.has("fullAmount");
            // A threshold turns any promotion into a full reduction (type 3), whatever type it is
            // stored with.
            int type = fullCut ? 3 : integer(pr, "type");
            JsonObject info = new JsonObject();
            // The same id goes out twice: as a number in promotionId and as text in promotionNo.
            info.addProperty("promotionId", integer(pr, "promotionId"));
            info.addProperty("promotionNo", str(pr, "promotionId"));
            info.addProperty("promotionName", str(pr, "name"));
            info.addProperty("tag", str(pr, "tag"));
            info.addProperty("label", str(pr, "tag"));
            info.addProperty("cornerLabel", str(pr, "tag"));
            info.addProperty("promotionType", type);
            // Scope is 2 for a full reduction, 1 for a discount and 0 for the others.
            info.addProperty("scope", fullCut ? 2 : type == 1 ? 1 : 0);
            info.addProperty("status", integer(pr, "status"));
            info.addProperty("startTime", str(pr, "startTime"));
            info.addProperty("endTime", str(pr, "endTime"));
            // A fullAmount of 100 with a cutAmount of 20 gives "满100元减20元"; the other promotions
            // show their name.
            info.addProperty("description", fullCut ? "满" + str(pr, "fullAmount") + "元减" + str(pr, "cutAmount") + "元" : str(pr, "name"));
            info.addProperty("isMultiplyCoupon", true);
            if (type == 8) {
                JsonObject group = new JsonObject();
                group.addProperty("groupBuyNumber", str(pr, "groupBuyNumber"));
                info.add("groupBuyInfo", group);
            }
            // A presale's times go under presaleInfo, a deposit presale's under
            // depositPreSaleInfo.
            if (type == 4 || type == 10) info.add(type == 4 ? "presaleInfo" : "depositPreSaleInfo", presaleInfo(pr));
            list.add(info);
        }
        return list;
    }

    /** A page of the store commodity ids of a promotion in a store. */
    private Object promotionStoreCommodities(ShopServer.Call call) {
        JsonObject pr = state.find("promotions", "promotionId", call.str("promotionId"));
        if (pr == null) throw new ShopServer.ApiError("990301", "活动不存在");
        List<String> ids = new ArrayList<>();
        for (JsonElement c : pr.getAsJsonArray("commodities")) {
            JsonObject p = state.find("products", "storeCommodityId", str(c.getAsJsonObject(), "storeCommodityId"));
            // Without a storeId the commodities of every store are kept, in the promotion's order.
            if (p != null && (call.str("storeId") == null || call.str("storeId").equals(str(p, "storeId")))) ids.add(str(p, "storeCommodityId"));
        }
        // Pages count from 1 and default to 30 ids. Both values are raised to at least 1, and text
        // that is not a number throws NumberFormatException.
        int pageIndex = Math.max(1, call.str("pageIndex") == null ? 1 : Integer.parseInt(call.str("pageIndex")));
        int pageSize = Math.max(1, call.str("pageSize") == null ? 30 : Integer.parseInt(call.str("pageSize")));
        JsonArray page = new JsonArray();
        // Page 2 of size 30 takes indexes 30 to 59, cut at the list's end, so a page beyond the
        // end is empty.
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(ids.size(), pageIndex * pageSize); i++) page.add(ids.get(i));
        return page;
    }

    /** The cards of the given store commodities; each carries the id of its SKU, as the cart takes it. */
    private Object storeCommodities(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        JsonElement ids = call.obj().get("storeCommodityIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject p = state.find("products", "storeCommodityId", id.getAsString());
                if (p == null) continue;
                JsonObject card = p.deepCopy();
                card.remove("skus");
                card.remove("description");
                for (JsonObject sku : skus(p)) {
                    // The card is named by the SKU whose storeCommodityId was asked for, or by the
                    // only SKU. A several-spec product with no such SKU keeps the product's own
                    // commodityId.
                    if (id.getAsString().equals(str(sku, "storeCommodityId")) || skus(p).size() == 1) card.addProperty("commodityId", skuId(sku));
                }
                card.add("promotionSummaryInfos", promotionInfos(str(p, "storeId"), str(p, "storeCommodityId")));
                list.add(card);
            }
        }
        JsonObject result = new JsonObject();
        // The page values are only echoed: every found card is in "list" and total counts them
        // all.
        result.addProperty("pageIndex", call.str("pageIndex") == null ? 1 : Integer.parseInt(call.str("pageIndex")));
        result.addProperty("pageSize", call.str("pageSize") == null ? 30 : Integer.parseInt(call.str("pageSize")));
        result.addProperty("total", list.size());
        result.add("list", list);
        return result;
    }

    /** The mini-program code of a product shared by the user: issued once a user and product, then given again. */
    private Object shareCode(ShopServer.Call call) {
        // The "commodityId" parameter is looked up as a storeCommodityId.
        JsonObject p = product(call.str("commodityId"));
        String customerId = str(call.user(), "customerId");
        for (JsonElement e : state.list("shareCodes")) {
            JsonObject code = e.getAsJsonObject();
            // A user sharing the same product again gets the code first issued.
            if (customerId.equals(str(code, "customerId")) && str(p, "storeCommodityId").equals(str(code, "storeCommodityId"))) return str(code, "url");
        }
        JsonObject code = new JsonObject();
        code.addProperty("customerId", customerId);
        code.addProperty("storeCommodityId", str(p, "storeCommodityId"));
        // The scene is "S" followed by the next id, and the URL is built from it.
        code.addProperty("scene", "S" + state.nextId());
        code.addProperty("url", "/share-codes/" + str(code, "scene") + ".png");
        state.list("shareCodes").add(code);
        return str(code, "url");
    }

    /** The spec names of a product with their values, from its SKUs; empty for a single SKU. */
    static JsonArray specInfo(List<JsonObject> skus) {
        Map<String, Set<String>> specs = new LinkedHashMap<>();
        // A single SKU gives an empty list, since there is no spec to choose.
        if (skus.size() > 1) {
            for (JsonObject sku : skus) {
                if (!sku.has("specNameValues")) continue;
                for (JsonElement e : sku.getAsJsonArray("specNameValues")) {
                    JsonObject nv = e.getAsJsonObject();
                    // Linked sets keep the first-seen order and drop duplicates: SKUs {color red,
                    // size S} and {color red, size M} give color [red] and size [S, M].
                    specs.computeIfAbsent(str(nv, "specName"), k -> new java.util.LinkedHashSet<>()).add(str(nv, "specValue"));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, Set<String>> spec : specs.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("specName", spec.getKey());
            JsonArray values = new JsonArray();
            for (String v : spec.getValue()) values.add(v);
            info.add("specValues", values);
            result.add(info);
        }
        return result;
    }

    private Object peopleBuy(ShopServer.Call call) {
        JsonObject p = product(call.str("storeCommodityId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("products")) {
            JsonObject o = e.getAsJsonObject();
            // Lists every other product of the same store; the asked product is excluded by
            // identity.
            if (o != p && String.valueOf(str(o, "storeId")).equals(String.valueOf(str(p, "storeId")))) {
                JsonObject c = o.deepCopy();
                c.remove("skus");
                c.remove("description");
                c.add("promotionSummaryInfos", promotionInfos(str(o, "storeId"), str(o, "storeCommodityId")));
                list.add(c);
            }
        }
        return list;
    }

    /** The storeCommodityIds, in the given stores, of the given commodities. */
    private Object switchStoreCommodity(ShopServer.Call call) {
        JsonArray stores = call.obj().has("storeIds") ? call.obj().getAsJsonArray("storeIds") : new JsonArray();
        JsonArray ids = call.obj().has("commodityIds") ? call.obj().getAsJsonArray("commodityIds") : new JsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement id : ids) {
            // a product of several specs is named by its own commodityId, one spec by its SKU's id
            JsonObject named = state.find("products", "commodityId", id.getAsString());
            JsonObject[] found = named != null ? new JsonObject[]{named} : findSku(id.getAsString());
            if (found == null) continue;
            for (JsonElement e : state.list("products")) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement storeId : stores) {
                    // Each listed store's product with the same commodityNo is added, and its
                    // storeCommodityId must parse as a long.
                    if (storeId.getAsString().equals(str(p, "storeId")) && String.valueOf(str(p, "commodityNo")).equals(str(found[0], "commodityNo"))) {
                        result.add(Long.parseLong(str(p, "storeCommodityId")));
                    }
                }
            }
        }
        return result;
    }

    /** Reviews of one commodity (type 0 all, 1 good, 2 bad, 3 medium, 4 with pictures), newest first. */
    private Object comments(ShopServer.Call call) {
        List<JsonObject> list = commentsOf(call.str("commodityId"));
        // Type 0, the default, keeps every review.
        int type = call.str("type") == null ? 0 : Integer.parseInt(call.str("type"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject c : list) {
            int score = integer(c, "score");
            boolean pictures = c.has("imgList") && c.get("imgList").isJsonArray() && c.getAsJsonArray("imgList").size() > 0;
            // Scores of 4 and 5 are good, 3 medium and 2 or less bad. commentsOf always gives an
            // imgList array, so "with pictures" means a non-empty one.
            if (type == 0 || (type == 1 && score >= 4) || (type == 2 && score <= 2) || (type == 3 && score == 3) || (type == 4 && pictures)) chosen.add(c);
        }
        int pageIndex = Math.max(1, call.str("pageIndex") == null ? 1 : Integer.parseInt(call.str("pageIndex")));
        int pageSize = Math.max(1, call.str("pageSize") == null ? 10 : Integer.parseInt(call.str("pageSize")));
        JsonArray page = new JsonArray();
        // Pages count from 1 with 10 reviews each; total counts every chosen review, not only this
        // page.
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(chosen.size(), pageIndex * pageSize); i++) page.add(chosen.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("total", chosen.size());
        result.add("list", page);
        return result;
    }

    private Object commentCount(ShopServer.Call call) {
        int all = 0, good = 0, medium = 0, bad = 0, img = 0;
        for (JsonObject c : commentsOf(call.str("commodityId"))) {
            int score = integer(c, "score");
            all++;
            // Each review lands in exactly one of good, medium and bad; a missing score reads as 0
            // and counts as bad.
            if (score >= 4) good++;
            else if (score == 3) medium++;
            else bad++;
            if (c.has("imgList") && c.get("imgList").isJsonArray() && c.getAsJsonArray("imgList").size() > 0) img++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("allCount", all);
        result.addProperty("goodCount", good);
        result.addProperty("medium", medium);
        result.addProperty("badCount", bad);
        result.addProperty("hasImg", img);
        return result;
    }

    /** The reviews (kept by OrdersArea, one a reviewed order) of a product or one of its SKUs, as the app shows them. */
    private List<JsonObject> commentsOf(String commodityId) {
        // The given id counts, plus every SKU id of a product whose commodityId it is, so a
        // product's reviews include those of its specs.
        Set<String> ids = new HashSet<>();
        ids.add(commodityId);
        for (JsonElement e : state.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (commodityId.equals(str(p, "commodityId"))) {
                for (JsonObject sku : skus(p)) ids.add(skuId(sku));
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            // An author not found leaves the name and logo null and vipType 0.
            JsonObject author = state.find("users", "customerId", str(c, "customerId"));
            JsonArray items = c.has("commodityComments") && c.get("commodityComments").isJsonArray() ? c.getAsJsonArray("commodityComments") : new JsonArray();
            for (JsonElement x : items) {
                JsonObject item = x.getAsJsonObject();
                if (!ids.contains(str(item, "commodityId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("customerName", str(author, "nickName"));
                row.addProperty("customerLogo", str(author, "avatarUrl"));
                // The member type is read from the author's nested vipType object.
                row.addProperty("vipType", author != null && author.has("vipType") ? integer(author.getAsJsonObject("vipType"), "vipType") : 0);
                row.addProperty("anonymity", integer(item, "anonymity") == 1);
                row.addProperty("score", integer(item, "score"));
                row.addProperty("content", str(item, "content"));
                row.addProperty("createTime", str(c, "createTime"));
                JsonArray images = new JsonArray();
                // imgList may be an array or a comma-separated string: "a.jpg,b.jpg" gives two
                // entries.
                String img = item.has("imgList") && item.get("imgList").isJsonArray() ? null : str(item, "imgList");
                if (item.has("imgList") && item.get("imgList").isJsonArray()) {
                    images = item.getAsJsonArray("imgList");
                } else if (img != null && !img.isEmpty()) {
                    for (String url : img.split(",")) images.add(url);
                }
                row.add("imgList", images);
                // Each row is put first, so later entries in "comments" come out ahead of earlier
                // ones.
                list.add(0, row);
            }
        }
        return list;
    }

    // ---- cart ----

    /** Moves the user's cart lines to the store now chosen, where that store sells the same goods. */
    private Object switchCartStore(ShopServer.Call call) {
        JsonObject user = call.user();
        String storeId = call.str("storeId");
        for (JsonObject item : cartOf(user)) {
            // Lines already in the chosen store are skipped, and so is every line when no storeId
            // is sent.
            if (storeId == null || storeId.equals(str(item, "storeId"))) continue;
            JsonObject[] found = findSku(str(item, "commodityId"));
            if (found == null) continue;
            for (JsonElement e : state.list("products")) {
                JsonObject p = e.getAsJsonObject();
                // Only products of the chosen store with the same commodityNo are candidates.
                if (!storeId.equals(str(p, "storeId")) || !String.valueOf(str(p, "commodityNo")).equals(str(found[0], "commodityNo"))) continue;
                for (JsonObject sku : skus(p)) {
                    // The line moves to the SKU with the same spec text. Without such a SKU the
                    // line stays where it is.
                    if (specDesc(sku).equals(specDesc(found[1]))) {
                        item.addProperty("storeId", storeId);
                        item.addProperty("commodityId", skuId(sku));
                        item.addProperty("storeCommodityId", str(p, "storeCommodityId"));
                    }
                }
            }
        }
        return "ok";
    }

    private List<JsonObject> cartOf(JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : state.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            if (str(user, "customerId").equals(str(o, "customerId"))) items.add(o);
        }
        return items;
    }

    private JsonObject cartItem(JsonObject user, String itemId) {
        for (JsonObject o : cartOf(user)) {
            if (str(o, "itemId").equals(itemId)) return o;
        }
        // An itemId that is not one of the caller's cart lines is refused the same as an unknown
        // one.
        throw new ShopServer.ApiError("MS102001", "购物车商品不存在");
    }

    private int cartNum(JsonObject user) {
        int n = 0;
        // The count sums quantities, so two lines of 3 and 1 give 4.
        for (JsonObject o : cartOf(user)) n += integer(o, "quantity");
        return n;
    }

    /** Refuses a quantity above the SKU's stock or the product's purchase limit. */
    private static void checkQuantity(JsonObject product, JsonObject sku, int quantity) {
        // Checks run in order: at least 1, then the purchase limit (0 or missing means none), then
        // stock. With a limit of 2, a quantity of 3 gives 990407.
        if (quantity < 1) throw new ShopServer.ApiError("MS102003", "购买数量至少为1");
        int limit = integer(product, "limitBuyNum");
        if (limit > 0 && quantity > limit) throw new ShopServer.ApiError("990407", "超出限购数量，每人限购" + limit + "件");
        if (quantity > integer(sku, "stock")) throw new ShopServer.ApiError("MS102002", "库存不足");
    }

    private Object addCart(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject[] found = findSku(call.str("commodityId"));
        if (found == null) throw new ShopServer.ApiError("MS060001", "商品不存在");
        if (!available(found[0])) throw new ShopServer.ApiError("MS102004", "商品已下架");
        // Adds 1 when no quantity is sent.
        int add = call.str("quantity") == null ? 1 : Integer.parseInt(call.str("quantity"));
        JsonObject item = null;
        for (JsonObject o : cartOf(user)) {
            // A second add of the same SKU raises the existing line instead of making a new one.
            if (str(o, "commodityId").equals(skuId(found[1]))) item = o;
        }
        // The limits apply to the new total: holding 2, adding 2 against a stock of 3 is refused,
        // since 4 > 3.
        int quantity = (item == null ? 0 : integer(item, "quantity")) + add;
        checkQuantity(found[0], found[1], quantity);
        if (item == null) {
            item = new JsonObject();
            item.addProperty("itemId", state.nextId());
            item.addProperty("customerId", str(user, "customerId"));
            item.addProperty("storeId", str(found[0], "storeId"));
            item.addProperty("commodityId", skuId(found[1]));
            item.addProperty("storeCommodityId", str(found[0], "storeCommodityId"));
            state.list("carts").add(item);
        }
        item.addProperty("quantity", quantity);
        JsonObject result = new JsonObject();
        result.addProperty("id", str(item, "itemId"));
        result.addProperty("quantity", quantity);
        return result;
    }

    private Object changeQuantity(ShopServer.Call call) {
        JsonObject item = cartItem(call.user(), call.str("itemId"));
        JsonObject[] found = findSku(str(item, "commodityId"));
        // The quantity is required; a missing or non-numeric one throws NumberFormatException.
        int quantity = Integer.parseInt(call.str("quantity"));
        checkQuantity(found[0], found[1], quantity);
        item.addProperty("quantity", quantity);
        return "ok";
    }

    private Object deleteItems(ShopServer.Call call) {
        JsonObject user = call.user();
        Set<String> ids = new HashSet<>();
        // The body is a JSON array of itemIds.
        if (call.body != null && call.body.isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray()) ids.add(e.getAsString());
        }
        if (ids.isEmpty()) throw new ShopServer.ApiError("MS102005", "请选择要删除的商品");
        JsonArray carts = state.list("carts");
        // Walks backwards so that remove(i) does not shift lines not yet visited; only the
        // caller's own lines go.
        for (int i = carts.size() - 1; i >= 0; i--) {
            JsonObject o = carts.get(i).getAsJsonObject();
            if (str(user, "customerId").equals(str(o, "customerId")) && ids.contains(str(o, "itemId"))) carts.remove(i);
        }
        return "ok";
    }

    /** The cart by store: valid goods with the checked ones (itemIds) totalled, invalid goods apart. */
    private Object cartList(ShopServer.Call call) {
        JsonObject user = call.user();
        Set<String> checked = new HashSet<>();
        // Which lines are checked comes from each request; nothing is stored about it.
        JsonElement ids = call.obj().get("itemIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) checked.add(e.getAsString());
        }
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        boolean member = member(user);
        for (JsonObject item : cartOf(user)) {
            JsonObject[] found = findSku(str(item, "commodityId"));
            if (found == null) continue;
            JsonObject p = found[0], sku = found[1];
            String storeId = str(item, "storeId");
            JsonObject supplier = supplier(p);
            // the goods a supplier sends by express (C2M, cart group 2) are settled apart from the store's (group 1)
            String group = supplier == null ? storeId : "C2M" + str(supplier, "supplierId");
            // Each store, and each C2M supplier, gets one group in first-seen order.
            JsonObject store = stores.get(group);
            if (store == null) {
                store = new JsonObject();
                JsonObject s = state.find("stores", "storeId", storeId);
                store.addProperty("title", supplier != null ? str(supplier, "supplierName") : s == null ? "" : str(s, "name"));
                store.addProperty("label", supplier != null ? str(supplier, "supplierLabel") : "");
                store.addProperty("cartGroup", supplier != null ? "2" : "1");
                store.add("validPartition", new JsonArray());
                store.add("invalidPartition", new JsonArray());
                JsonObject delivery = new JsonObject();
                delivery.addProperty("storeId", storeId);
                delivery.add("configList", new JsonArray());
                store.add("storeDeliveryInfo", delivery);
                store.addProperty("totalPrice", "0.00");
                store.addProperty("vipSaved", "0.00");
                stores.put(group, store);
            }
            int quantity = integer(item, "quantity");
            int stock = integer(sku, "stock");
            // A line that is off sale (invalidType 1) or sold out (invalidType 2) goes to the
            // invalid list and adds nothing to any total.
            if (!available(p) || stock <= 0) {
                JsonObject inv = new JsonObject();
                inv.addProperty("itemId", str(item, "itemId"));
                inv.addProperty("quantity", quantity);
                inv.addProperty("picUrl", str(p, "commodityUrl"));
                inv.addProperty("commodityName", str(p, "commodityName"));
                JsonObject detail = new JsonObject();
                detail.addProperty("invalidType", available(p) ? 2 : 1);
                detail.addProperty("invalidReason", available(p) ? "已售罄" : "商品已下架");
                inv.add("invalidDetail", detail);
                store.getAsJsonArray("invalidPartition").add(inv);
                continue;
            }
            String price = skuPrice(p, sku);
            boolean check = checked.contains(str(item, "itemId"));
            JsonObject row = new JsonObject();
            row.addProperty("itemId", str(item, "itemId"));
            row.addProperty("storeId", Integer.parseInt(storeId));
            row.addProperty("commodityId", skuId(sku));
            row.addProperty("storeCommodityId", str(p, "storeCommodityId"));
            row.addProperty("commodityName", str(p, "commodityName"));
            row.addProperty("specDesc", specDesc(sku));
            row.addProperty("picUrl", str(p, "commodityUrl"));
            row.addProperty("quantity", quantity);
            row.addProperty("maxStock", stock);
            row.addProperty("initPurchasesNum", String.valueOf(integer(p, "initPurchasesNum")));
            row.addProperty("check", check);
            row.addProperty("isPromotion", false);
            row.addProperty("promoteNum", 0);
            JsonObject priceMap = new JsonObject();
            priceMap.addProperty("salesPrice", price);
            priceMap.addProperty("postedPrice", skuSourcePrice(p, sku));
            priceMap.addProperty("normalPrice", price);
            priceMap.addProperty("platinumVipPrice", skuVipPrice(p, sku));
            row.add("priceMap", priceMap);
            JsonObject calc = new JsonObject();
            calc.addProperty("finalPrice", price);
            calc.addProperty("sourcePrice", skuSourcePrice(p, sku));
            row.add("calculatePriceMap", calc);
            row.add("promotionInfos", new JsonArray());
            row.add("giftDetailVos", giftDetailVos(storeId, str(p, "storeCommodityId"), quantity));
            row.add("promptTexts", new JsonArray());
            row.add("commodityTags", new JsonArray());
            // Valid lines are grouped by the running full reduction that holds for them, or into
            // the group of none.
            JsonObject partition = partition(store, fullCut(storeId, str(p, "storeCommodityId")));
            partition.getAsJsonArray("cartItems").add(row);
            if (check) {
                // Only checked lines count: a price of 12.50 with a quantity of 2 adds 25.00 to
                // the store and to its partition.
                BigDecimal total = new BigDecimal(str(store, "totalPrice")).add(new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)));
                store.addProperty("totalPrice", money(total));
                partition.addProperty("checkedAmount", money(new BigDecimal(str(partition, "checkedAmount")).add(new BigDecimal(price).multiply(BigDecimal.valueOf(quantity)))));
                // what a member's price takes off the checked goods
                if (member) {
                    // For a member, saved = max(price − member price, 0) × quantity, e.g. (10.00 −
                    // 8.00) × 3 = 6.00.
                    BigDecimal saved = new BigDecimal(price).subtract(new BigDecimal(skuVipPrice(p, sku))).max(BigDecimal.ZERO).multiply(BigDecimal.valueOf(quantity));
                    store.addProperty("vipSaved", money(new BigDecimal(str(store, "vipSaved")).add(saved)));
                }
            }
        }
        JsonArray result = new JsonArray();
        for (JsonObject store : stores.values()) {
            JsonArray partitions = store.getAsJsonArray("validPartition");
            // Walks backwards so removals keep indexes valid; a partition left with no lines (all
            // invalid) is dropped.
            for (int i = partitions.size() - 1; i >= 0; i--) {
                JsonObject partition = partitions.get(i).getAsJsonObject();
                if (partition.getAsJsonArray("cartItems").size() == 0) {
                    partitions.remove(i);
                } else if (partition.get("promotion").isJsonObject()) {
                    // the checked goods of a full reduction: what it takes off, or what is still missing
                    JsonObject promotion = partition.getAsJsonObject("promotion");
                    // The full reduction is looked up again for its threshold and cut.
                    JsonObject pr = state.find("promotions", "promotionId", str(promotion, "promotionId"));
                    BigDecimal checkedAmount = new BigDecimal(str(partition, "checkedAmount"));
                    BigDecimal full = new BigDecimal(str(pr, "fullAmount"));
                    // Reaching the threshold takes the cut off the store total once: 120 checked
                    // against 100 with a cut of 20 lowers the total by 20.
                    if (checkedAmount.compareTo(full) >= 0) {
                        promotion.addProperty("promotionDesc", "已满" + money(full) + "元，已减" + money(str(pr, "cutAmount")) + "元");
                        store.addProperty("totalPrice", money(new BigDecimal(str(store, "totalPrice")).subtract(new BigDecimal(str(pr, "cutAmount")))));
                    } else {
                        promotion.addProperty("promotionDesc", "满" + money(full) + "元减" + money(str(pr, "cutAmount")) + "元，还差" + money(full.subtract(checkedAmount)) + "元");
                    }
                }
                // checkedAmount is only a running sum and is not sent.
                partition.remove("checkedAmount");
            }
            // C2M groups get no top-up hint, since their delivery is the supplier's.
            if ("1".equals(str(store, "cartGroup"))) topUpHint(store);
            JsonObject vo = new JsonObject();
            vo.addProperty("amount", str(store, "totalPrice"));
            vo.addProperty("vipDiscountPrice", str(store, "vipSaved"));
            // The member saving leaves the group and is answered inside checkedPriceVo instead.
            store.remove("vipSaved");
            store.add("checkedPriceVo", vo);
            result.add(store);
        }
        return result;
    }

    /**
     * The hint under a store's cart goods: what the checked goods still lack to be delivered, else
     * to be delivered free (the store's startSendAmount, freeAmountLimit), with its button to the
     * store's goods; none once both are reached.
     */
    private void topUpHint(JsonObject group) {
        // The store is found through the storeId that cartList put in the group's
        // storeDeliveryInfo.
        JsonObject store = state.find("stores", "storeId", str(group.getAsJsonObject("storeDeliveryInfo"), "storeId"));
        if (store == null) return;
        BigDecimal total = new BigDecimal(str(group, "totalPrice"));
        // The delivery minimum is tested before the free-delivery amount, and only the first unmet
        // one is shown.
        String[][] limits = {{"startSendAmount", "起送"}, {"freeAmountLimit", "免运费"}};
        for (String[] limit : limits) {
            String amount = str(store, limit[0]);
            // A missing amount is skipped. A total of 15 against a minimum of 20 gives "还差
            // ¥5.00起送"; a total of 25 with a free-delivery amount of 39 gives 14.00 to free
            // delivery.
            if (amount == null || total.compareTo(new BigDecimal(amount)) >= 0) continue;
            group.addProperty("shippingInfoDesc", "还差 ¥" + money(new BigDecimal(amount).subtract(total)) + limit[1]);
            group.addProperty("shippingInfoButtonText", "去凑单");
            return;
        }
    }

    /** The running full reduction (a promotion with a threshold) of the store commodity, or null. */
    private JsonObject fullCut(String storeId, String storeCommodityId) {
        for (JsonElement e : state.list("promotions")) {
            JsonObject pr = e.getAsJsonObject();
            // The first running promotion with a threshold that holds for the commodity in that
            // store wins.
            if (integer(pr, "status") == 2 && pr.has("fullAmount") && String.valueOf(str(pr, "storeId")).equals(storeId) && holds(pr, storeCommodityId)) return pr;
        }
        return null;
    }

    /** The store's cart partition of the full reduction (null: goods of none), made when missing. */
    private static JsonObject partition(JsonObject store, JsonObject fullCut) {
        String id = fullCut == null ? null : str(fullCut, "promotionId");
        for (JsonElement e : store.getAsJsonArray("validPartition")) {
            JsonObject partition = e.getAsJsonObject();
            JsonElement promotion = partition.get("promotion");
            // A null id finds the partition whose promotion is JSON null; otherwise the
            // promotionId must match.
            if (id == null ? promotion.isJsonNull() : promotion.isJsonObject() && id.equals(str(promotion.getAsJsonObject(), "promotionId"))) return partition;
        }
        JsonObject partition = new JsonObject();
        if (fullCut == null) {
            partition.add("promotion", JsonNull.INSTANCE);
        } else {
            JsonObject promotion = new JsonObject();
            // The promotionId must parse as a long.
            promotion.addProperty("promotionId", Long.parseLong(id));
            promotion.addProperty("promotionType", 3);
            partition.add("promotion", promotion);
        }
        partition.add("cartItems", new JsonArray());
        partition.addProperty("checkedAmount", "0.00");
        store.getAsJsonArray("validPartition").add(partition);
        return partition;
    }

    /** What the full reductions the lines reach take off: each once its goods reach its threshold. */
    private BigDecimal fullCuts(String storeId, List<Line> lines) {
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (Line line : lines) {
            JsonObject pr = fullCut(storeId, str(line.product, "storeCommodityId"));
            // Only lines still at their SKU price count, so a line at a group price is left out.
            // The sums are kept per promotion.
            if (pr != null && line.price.equals(skuPrice(line.product, line.sku))) sums.merge(str(pr, "promotionId"), line.total(), BigDecimal::add);
        }
        BigDecimal cut = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> sum : sums.entrySet()) {
            JsonObject pr = state.find("promotions", "promotionId", sum.getKey());
            // Each reached promotion takes off its cut once, however far the goods exceed the
            // threshold.
            if (sum.getValue().compareTo(new BigDecimal(str(pr, "fullAmount"))) >= 0) cut = cut.add(new BigDecimal(str(pr, "cutAmount")));
        }
        return cut;
    }

    // ---- checkout and orders ----

    /** One line of an order being confirmed: [product, sku, quantity]. */
    private static class Line {
        final JsonObject product;
        final JsonObject sku;
        final int quantity;
        /** The unit price: the SKU's, or the group price of a group buy. */
        String price;

        Line(JsonObject product, JsonObject sku, int quantity) {
            this.product = product;
            this.sku = sku;
            this.quantity = quantity;
            // Starts at the SKU price; a group buy overwrites it afterwards.
            this.price = skuPrice(product, sku);
        }

        /**
         * Line total = unit price × quantity, e.g. 9.90 × 3 = 29.70.
         */
        BigDecimal total() {
            return new BigDecimal(price).multiply(BigDecimal.valueOf(quantity));
        }
    }

    private Object cartCheckout(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonElement ids = call.obj().get("itemIds");
        List<Line> lines = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                // Each itemId must be one of the caller's cart lines, else MS102001.
                JsonObject item = cartItem(user, e.getAsString());
                JsonObject[] found = findSku(str(item, "commodityId"));
                lines.add(new Line(found[0], found[1], integer(item, "quantity")));
            }
        }
        // No itemIds, or an empty list, is refused.
        if (lines.isEmpty()) throw new ShopServer.ApiError("MS102006", "请选择要结算的商品");
        return checkout(call, user, lines, false);
    }

    private Object buyNowCheckout(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject[] found = findSku(call.str("commodityId"));
        if (found == null) throw new ShopServer.ApiError("MS060001", "商品不存在");
        int quantity = call.str("quantity") == null ? 1 : Integer.parseInt(call.str("quantity"));
        List<Line> lines = new ArrayList<>();
        Line line = new Line(found[0], found[1], quantity);
        lines.add(line);
        // A group purchase (type "8") is priced at the running group buy's price, and its result
        // is tagged orderType 8. groupPromotion throws 990502 when no group buy runs.
        if (GROUP.equals(call.str("type"))) {
            line.price = groupPrice(groupPromotion(line.sku, found[0]), line.sku, found[0]);
            JsonArray result = (JsonArray) checkout(call, user, lines, false);
            result.get(0).getAsJsonObject().addProperty("orderType", GROUP);
            return result;
        }
        // Type "2" confirms a points order.
        return checkout(call, user, lines, "2".equals(call.str("type")));
    }

    /** The user's address by id, else the default one, else the first; null when there is none. */
    private JsonObject address(JsonObject user, String addressId) {
        JsonObject chosen = null;
        for (JsonElement e : state.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(user, "customerId").equals(str(a, "customerId"))) continue;
            // A matching addressId is returned at once.
            if (addressId != null && addressId.equals(str(a, "id"))) return a;
            // Otherwise a default address is preferred, and the first one is kept when there is no
            // default.
            if (chosen == null || (integer(a, "isDefault") == 1 && integer(chosen, "isDefault") != 1)) chosen = a;
        }
        return chosen;
    }

    /**
     * The user's unused coupons (customerCoupons, each pointing at a seed coupon by couponNo) of
     * this store whose threshold the goods reach; each as the coupon's fields plus couponDetailNo
     * and its customerCoupons record under "held".
     */
    private List<JsonObject> usableCoupons(JsonObject user, String storeId, BigDecimal goods) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("customerCoupons")) {
            JsonObject held = e.getAsJsonObject();
            // Skips other customers' coupons and the ones already used.
            if (!str(user, "customerId").equals(str(held, "customerId")) || (held.has("used") && held.get("used").getAsBoolean())) continue;
            JsonObject coupon = state.find("coupons", "couponNo", str(held, "couponNo"));
            if (coupon == null) continue;
            // A coupon without a storeId is usable in any store.
            if (str(coupon, "storeId") != null && !str(coupon, "storeId").equals(storeId)) continue;
            // The threshold is compared with the goods amount passed in, which callers give after
            // full reductions.
            if (goods.compareTo(new BigDecimal(str(coupon, "requiredMoney"))) < 0) continue;
            JsonObject c = coupon.deepCopy();
            c.addProperty("couponDetailNo", str(held, "couponDetailNo"));
            // "held" points at the customerCoupons record itself, so submitOne can mark it used.
            c.add("held", held);
            list.add(c);
        }
        return list;
    }

    private static BigDecimal freight(JsonObject store, BigDecimal goods, int deliveryType) {
        // Self pickup (type 3) and an unknown store cost nothing.
        if (deliveryType == 3 || store == null) return BigDecimal.ZERO;
        String free = str(store, "freeAmountLimit");
        String fee = store.has("deliveryConfig") ? str(store.getAsJsonObject("deliveryConfig"), "baseFreight") : null;
        // Without a baseFreight in the store's deliveryConfig, delivery is free; it is also free
        // once the goods reach freeAmountLimit. A fee of 5 with a limit of 39 gives 0 for goods of
        // 40.
        if (fee == null || (free != null && goods.compareTo(new BigDecimal(free)) >= 0)) return BigDecimal.ZERO;
        return new BigDecimal(fee);
    }

    private Object checkout(ShopServer.Call call, JsonObject user, List<Line> lines, boolean integral) {
        // Every line is treated as belonging to the first line's store.
        String storeId = str(lines.get(0).product, "storeId");
        JsonObject store = state.find("stores", "storeId", storeId);
        BigDecimal goods = BigDecimal.ZERO;
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        List<Line> counted = new ArrayList<>();
        int points = 0;
        for (Line line : lines) {
            int stock = integer(line.sku, "stock");
            // A line short of stock or off sale is listed as invalid rather than refused, unlike a
            // line over the purchase limit below.
            if (!available(line.product) || stock < line.quantity) {
                JsonObject inv = new JsonObject();
                inv.addProperty("quantity", line.quantity);
                inv.addProperty("picUrl", str(line.product, "commodityUrl"));
                inv.addProperty("commodityName", str(line.product, "commodityName"));
                JsonObject detail = new JsonObject();
                detail.addProperty("invalidType", 2);
                detail.addProperty("invalidReason", available(line.product) ? "库存不足" : "商品已下架");
                inv.add("invalidDetail", detail);
                invalid.add(inv);
                continue;
            }
            int limit = integer(line.product, "limitBuyNum");
            if (limit > 0 && line.quantity > limit) throw new ShopServer.ApiError("990407", "超出限购数量，每人限购" + limit + "件");
            goods = goods.add(line.total());
            counted.add(line);
            // Points are summed for every order but sent only for a points order.
            points += integer(line.product, "integral") * line.quantity;
            JsonObject v = new JsonObject();
            v.addProperty("commodityId", skuId(line.sku));
            v.addProperty("skuId", skuId(line.sku));
            v.addProperty("quantity", line.quantity);
            v.addProperty("commodityName", str(line.product, "commodityName"));
            v.addProperty("specDesc", specDesc(line.sku));
            v.addProperty("picUrl", str(line.product, "commodityUrl"));
            v.addProperty("commodityType", integer(line.product, "commodityType"));
            v.addProperty("isPromotion", false);
            v.addProperty("isGift", false);
            JsonObject priceMap = new JsonObject();
            priceMap.addProperty("salesPrice", line.price);
            priceMap.addProperty("postedPrice", skuSourcePrice(line.product, line.sku));
            // The member price shown here is the line's own price.
            priceMap.addProperty("platinumVipPrice", line.price);
            v.add("priceMap", priceMap);
            v.add("promotionInfos", new JsonArray());
            v.add("giftDetailVos", giftDetailVos(storeId, str(line.product, "storeCommodityId"), line.quantity));
            valid.add(v);
        }
        // An order with no valid line is refused.
        if (valid.size() == 0) throw new ShopServer.ApiError("MS102002", "库存不足");
        // full reductions come off the goods first; coupons and free delivery go by what is left
        BigDecimal cut = integral ? BigDecimal.ZERO : fullCuts(storeId, counted);
        goods = goods.subtract(cut);
        // Whether the goods are C2M is judged by the first valid line.
        JsonObject supplier = supplier(counted.get(0).product);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderType", integral ? "2" : "1");
        bean.addProperty("amount", money(goods));
        bean.addProperty("isIntegral", integral);
        // A points order shows its points total; a money order shows 0.
        bean.addProperty("integral", integral ? points : 0);
        // goods a supplier sends by express (C2M): its freight, and the buyer's real names for cross-border goods
        bean.addProperty("isC2M", supplier != null);
        // The supplier is told only whether an address exists.
        if (supplier != null) bean.add("supplierDeliveryInfo", supplierDeliveryInfo(supplier, address(user, call.str("addressId")) != null));
        int grams = 0;
        // The total weight in grams sums each SKU's weight × quantity.
        for (Line line : counted) grams += integer(line.sku, "weight") * line.quantity;
        bean.addProperty("itemTotalWeight", String.valueOf(grams));
        JsonObject discountMap = new JsonObject();
        // The "满减" entry appears only when a reduction applies.
        if (cut.signum() > 0) discountMap.addProperty("满减", money(cut));
        bean.add("discountMap", discountMap);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : integral ? new ArrayList<JsonObject>() : usableCoupons(user, storeId, goods)) {
            JsonObject cb = new JsonObject();
            cb.addProperty("couponDetailNo", str(c, "couponDetailNo"));
            cb.addProperty("couponName", str(c, "couponName"));
            cb.addProperty("requiredMoney", money(str(c, "requiredMoney")));
            cb.addProperty("discountMoney", money(str(c, "discountMoney")));
            // Every coupon is sent unchecked; the app chooses one and sends it back when it
            // submits.
            cb.addProperty("check", false);
            coupons.add(cb);
        }
        bean.add("usableCoupons", coupons);
        // Real names are listed only for C2M goods.
        bean.add("customerIdentities", supplier == null ? new JsonArray() : identities(user));
        JsonObject address = address(user, call.str("addressId"));
        if (address != null) bean.add("address", address);
        bean.add("validPartition", valid);
        bean.add("invalidPartition", invalid);
        // Delivery fees are worked out from the goods after the full reduction.
        bean.add("storeDeliveryInfo", storeDeliveryInfo(store, storeId, goods, supplier != null));
        // A deposit presale is judged by the first valid line only.
        depositCheckout(bean, counted.get(0));
        JsonArray result = new JsonArray();
        result.add(bean);
        return result;
    }

    /** The express delivery of a C2M supplier: its freight (SupplierFreightInfo) and whether it reaches the address. */
    private static JsonObject supplierDeliveryInfo(JsonObject supplier, boolean hasAddress) {
        JsonObject freight = new JsonObject();
        // The supplier's baseFreight is sent as both the base freight and the post fee.
        freight.addProperty("baseFreight", money(str(supplier, "baseFreight")));
        freight.addProperty("postFee", money(str(supplier, "baseFreight")));
        freight.addProperty("overweight", "0");
        freight.addProperty("deliveryRequireAmount", "0.00");
        JsonObject info = new JsonObject();
        info.addProperty("supplierName", str(supplier, "supplierName"));
        info.addProperty("supplierLabel", str(supplier, "supplierLabel"));
        info.addProperty("delivery", hasAddress);
        JsonObject result = new JsonObject();
        result.add("supplierFreightInfo", freight);
        result.add("supplierInfo", info);
        return result;
    }

    /** The buyer's real names (realNames) as the order confirmation lists them (customerIdentities). */
    private JsonArray identities(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("realNames")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(user, "customerId").equals(str(r, "customerId"))) continue;
            JsonObject identity = new JsonObject();
            identity.addProperty("id", str(r, "id"));
            identity.addProperty("name", str(r, "name"));
            identity.addProperty("idCard", str(r, "idCardNo"));
            identity.addProperty("idCardFrontUrl", str(r, "idCardFrontUrl"));
            identity.addProperty("idCardBackUrl", str(r, "idCardBackUrl"));
            list.add(identity);
        }
        return list;
    }

    private static JsonObject deliveryMode(int type, String desc) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("desc", desc);
        d.addProperty("isEnable", true);
        return d;
    }

    private static JsonObject storeDeliveryInfo(JsonObject store, String storeId, BigDecimal goods, boolean c2m) {
        JsonArray modes = new JsonArray();
        // a supplier's goods go by express only; the store's own go by its delivery or are picked up
        if (c2m) {
            // C2M goods offer express delivery (type 1) only; the store's own goods offer store
            // delivery (2) and pickup (3).
            modes.add(deliveryMode(1, "快递配送"));
        } else {
            modes.add(deliveryMode(2, "门店配送"));
            modes.add(deliveryMode(3, "到店自提"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("storeId", storeId);
        info.addProperty("name", store == null ? "" : str(store, "name"));
        // Without a store, freeAmountLimit is sent as null.
        info.addProperty("freeAmountLimit", store == null ? null : str(store, "freeAmountLimit"));
        info.addProperty("startSendAmount", store == null ? "0.00" : str(store, "startSendAmount"));
        info.add("supportDeliveryList", modes);
        // the store's delivery config: the least it delivers (its start amount) and the most weight (grams) an order may have
        JsonArray configs = new JsonArray();
        if (store != null && store.has("deliveryConfig")) {
            JsonObject c = new JsonObject();
            c.addProperty("configId", str(store.getAsJsonObject("deliveryConfig"), "configId"));
            c.addProperty("requireAmount", str(store, "startSendAmount"));
            c.addProperty("orderWeightLimit", str(store.getAsJsonObject("deliveryConfig"), "orderWeightLimit"));
            configs.add(c);
        }
        info.add("configList", configs);
        // the pickup points with the least a pickup order takes (initPurchaseAmount; initPurchaseAmountVip for members)
        JsonArray picks = new JsonArray();
        if (store != null && store.has("deliveryConfig") && store.getAsJsonObject("deliveryConfig").has("selfPickConfigVos")) {
            // Copies, so the answer never shares objects with the stored store.
            for (JsonElement e : store.getAsJsonObject("deliveryConfig").getAsJsonArray("selfPickConfigVos")) picks.add(e.getAsJsonObject().deepCopy());
        }
        JsonObject config = new JsonObject();
        config.add("supportDeliveryList", modes);
        config.add("selfPickConfigVos", picks);
        JsonArray fees = new JsonArray();
        // A fee is sent for store delivery (2) and pickup (3); pickup is always 0.00.
        for (int type : new int[]{2, 3}) {
            BigDecimal f = freight(store, goods, type);
            JsonObject fee = new JsonObject();
            fee.addProperty("deliveryType", type);
            JsonObject freightFee = new JsonObject();
            freightFee.addProperty("feeType", 1);
            // isSatisfied is true when no fee is due.
            freightFee.addProperty("isSatisfied", f.signum() == 0);
            fee.add("freightFee", freightFee);
            JsonObject vo = new JsonObject();
            vo.addProperty("baseFee", money(f));
            vo.addProperty("baseFreight", money(f));
            vo.addProperty("postFee", money(f));
            vo.addProperty("deliveryFreeAmount", money(f));
            vo.addProperty("overweight", "0");
            vo.addProperty("overweightFee", "0.00");
            vo.addProperty("overweightSavingFee", "0.00");
            fee.add("deliveryFreightVo", vo);
            fees.add(fee);
        }
        JsonObject result = new JsonObject();
        result.add("storeInfo", info);
        result.add("storeDeliveryConfig", config);
        result.add("postFeeList", fees);
        return result;
    }

    /** Submits the confirmed orders: stock is taken, the coupon used, the ordered cart items removed. */
    private Object submit(ShopServer.Call call) {
        JsonObject user = call.user();
        // The body is an array of order modules. Each is submitted in turn, so a refusal in a
        // later module leaves the earlier ones placed.
        if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) {
            throw new ShopServer.ApiError("MS082001", "订单信息不完整");
        }
        JsonObject first = null;
        for (JsonElement e : call.body.getAsJsonArray()) {
            JsonObject o = submitOne(user, e.getAsJsonObject());
            if (first == null) first = o;
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", str(first, "orderNo"));
        // a deposit presale pays its deposit first
        result.addProperty("amount", str(first, first.has("depositMoney") ? "depositMoney" : "orderAmount"));
        // The answer describes the first module's order only.
        result.addProperty("orderType", integer(first, "orderType"));
        result.addProperty("orderGroupNo", str(first, "groupOrderNo"));
        result.addProperty("picUrl", str(first.getAsJsonArray("commodityInfos").get(0).getAsJsonObject(), "picUrl"));
        result.addProperty("deliveryType", integer(first, "deliveryType"));
        return result;
    }

    private JsonObject submitOne(JsonObject user, JsonObject module) {
        // A module without orderItems is refused.
        JsonArray items = module.has("orderItems") && module.get("orderItems").isJsonArray() ? module.getAsJsonArray("orderItems") : new JsonArray();
        if (items.size() == 0) throw new ShopServer.ApiError("MS082001", "订单信息不完整");
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject[] found = findSku(str(it, "commodityId"));
            if (found == null) throw new ShopServer.ApiError("MS060001", "商品不存在");
            int quantity = integer(it, "quantity");
            if (!available(found[0])) throw new ShopServer.ApiError("MS082003", str(found[0], "commodityName") + "已下架");
            // Stock and limits are checked again here, because the cart or stock may have changed
            // since the confirmation.
            checkQuantity(found[0], found[1], quantity);
            lines.add(new Line(found[0], found[1], quantity));
        }
        JsonObject delivery = module.has("delivery") && module.get("delivery").isJsonObject() ? module.getAsJsonObject("delivery") : new JsonObject();
        // Store delivery (2) is the default.
        int deliveryType = delivery.has("deliveryType") ? integer(delivery, "deliveryType") : 2;
        // the address must be one of the customer's own (a missing one, "0" or "" is none)
        String addressId = str(module, "addressId");
        // address() falls back to the default address for an id that is not the caller's, and that
        // fallback's id differs, so a foreign, "0" or empty id is refused unless the order is
        // picked up (3).
        if (deliveryType != 3 && (addressId == null || !addressId.equals(str(address(user, addressId), "id")))) {
            throw new ShopServer.ApiError("MS082002", "请选择收货地址");
        }
        // An orderType of "2" makes a points order.
        boolean integral = "2".equals(str(module, "orderType"));
        JsonObject group = null;
        int groupNum = 0;
        // A group order takes its group price and group from its first line.
        if (GROUP.equals(str(module, "orderType"))) {
            Line line = lines.get(0);
            JsonObject promotion = groupPromotion(line.sku, line.product);
            groupNum = integer(promotion, "groupBuyNumber");
            line.price = groupPrice(promotion, line.sku, line.product);
            // The group is chosen or opened before any stock is taken, so a refused join changes
            // nothing.
            group = groupToJoin(user, promotion, line, str(module, "groupOrderNo"));
        }
        String storeId = str(lines.get(0).product, "storeId");
        JsonObject store = state.find("stores", "storeId", storeId);
        BigDecimal goods = BigDecimal.ZERO;
        int points = 0;
        JsonArray infos = new JsonArray();
        List<Line> gifts = new ArrayList<>();
        for (Line line : lines) {
            goods = goods.add(line.total());
            points += integer(line.product, "integral") * line.quantity;
            JsonObject c = new JsonObject();
            // The points of each line are recorded only on a points order.
            if (integral) c.addProperty("integral", integer(line.product, "integral") * line.quantity);
            c.addProperty("commodityId", skuId(line.sku));
            c.addProperty("storeCommodityId", str(line.product, "storeCommodityId"));
            c.addProperty("name", str(line.product, "commodityName"));
            c.addProperty("specDesc", specDesc(line.sku));
            c.addProperty("picUrl", str(line.product, "commodityUrl"));
            c.addProperty("price", skuSourcePrice(line.product, line.sku));
            c.addProperty("finalPrice", line.price);
            c.addProperty("count", line.quantity);
            c.addProperty("isGift", false);
            infos.add(c);
            // the gift of a running buy-gift promotion: its own line, at no charge
            JsonObject gift = giftOf(storeId, str(line.product, "storeCommodityId"));
            // Each gift gets its own line at 0.00, one per unit bought, and its stock is taken
            // below.
            if (gift != null) {
                JsonObject sku = giftSku(gift);
                JsonObject g = new JsonObject();
                g.addProperty("commodityId", skuId(sku));
                g.addProperty("storeCommodityId", str(gift, "storeCommodityId"));
                g.addProperty("name", str(gift, "commodityName"));
                g.addProperty("specDesc", specDesc(sku));
                g.addProperty("picUrl", str(gift, "commodityUrl"));
                g.addProperty("price", skuSourcePrice(gift, sku));
                g.addProperty("finalPrice", "0.00");
                g.addProperty("count", line.quantity);
                g.addProperty("isGift", true);
                infos.add(g);
                // The gift's SKU is kept so its stock can be lowered along with the goods.
                gifts.add(new Line(gift, sku, line.quantity));
            }
        }
        // A points order gets no full reduction.
        BigDecimal cut = integral ? BigDecimal.ZERO : fullCuts(storeId, lines);
        goods = goods.subtract(cut);
        BigDecimal discount = BigDecimal.ZERO;
        JsonObject usedCoupon = null;
        if (module.has("discounts") && module.get("discounts").isJsonArray()) {
            for (JsonElement e : module.getAsJsonArray("discounts")) {
                String no = str(e.getAsJsonObject(), "discountNo");
                // An empty discountNo means no coupon.
                if (no == null || no.isEmpty()) continue; // the app always sends one entry, empty without a coupon
                // The coupon must still be usable against the goods after the full reduction; with
                // several entries, the last one wins.
                for (JsonObject c : usableCoupons(user, storeId, goods)) {
                    if (no != null && no.equals(str(c, "couponDetailNo"))) usedCoupon = c;
                }
                // A coupon that is unknown, used or under its threshold is refused.
                if (usedCoupon == null) throw new ShopServer.ApiError("MS082004", "优惠券不可用");
                discount = new BigDecimal(str(usedCoupon, "discountMoney"));
            }
        }
        JsonObject supplier = supplier(lines.get(0).product);
        // A points order pays no freight, C2M goods pay the supplier's baseFreight whatever the
        // delivery type, and other goods pay the store's freight.
        BigDecimal freight = integral ? BigDecimal.ZERO : supplier != null ? new BigDecimal(str(supplier, "baseFreight")) : freight(store, goods, deliveryType);
        // The coupon cannot go below zero: goods 100 − cut 20 = 80, − coupon 10 = 70, + freight 5
        // = 75.00.
        BigDecimal amount = integral ? BigDecimal.ZERO : goods.subtract(discount).max(BigDecimal.ZERO).add(freight);
        // Stock is held by the order from here on.
        Set<String> ordered = new HashSet<>();
        // Stock is taken only after every check has passed.
        for (Line line : lines) {
            // checkQuantity above made sure each line's stock covers its quantity.
            line.sku.addProperty("stock", integer(line.sku, "stock") - line.quantity);
            ordered.add(skuId(line.sku));
        }
        // Gift stock is taken one per unit bought.
        for (Line gift : gifts) gift.sku.addProperty("stock", integer(gift.sku, "stock") - gift.quantity);
        // The coupon is marked used through its customerCoupons record.
        if (usedCoupon != null) usedCoupon.getAsJsonObject("held").addProperty("used", true);
        JsonArray carts = state.list("carts");
        for (int i = carts.size() - 1; i >= 0; i--) {
            JsonObject o = carts.get(i).getAsJsonObject();
            // The whole cart line of each ordered SKU is removed, whatever its quantity.
            if (str(user, "customerId").equals(str(o, "customerId")) && ordered.contains(str(o, "commodityId"))) carts.remove(i);
        }
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        String id = state.nextId();
        order.addProperty("orderId", id);
        // The order number is "SO", the current milliseconds and the new id.
        order.addProperty("orderNo", "SO" + now + id);
        order.addProperty("customerId", str(user, "customerId"));
        // Type 8 for a group order, 7 for a points order, otherwise 1; depositOrder may change it
        // to 10 afterwards.
        order.addProperty("orderType", group != null ? 8 : integral ? 7 : 1);
        order.addProperty("orderTypeName", group != null ? "拼团订单" : integral ? "积分订单" : "普通订单");
        order.addProperty("orderStatus", 1);
        order.addProperty("deliveryType", deliveryType);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        order.addProperty("createMillis", now);
        // goodsAmount is before the full reduction; discountAmount is coupon plus reduction, e.g.
        // 10 + 20 = 30.00.
        order.addProperty("goodsAmount", money(goods.add(cut)));
        order.addProperty("discountAmount", money(discount.add(cut)));
        order.addProperty("freight", money(freight));
        // the freight as the confirmation showed it (DeliveryFreightVo as JSON text), shown again by the order's detail
        order.addProperty("otherFeeDetail", str(module, "otherFeeDetail"));
        // orderAmount and orderFee carry the same total.
        order.addProperty("orderAmount", money(amount));
        order.addProperty("orderFee", money(amount));
        order.addProperty("integral", integral ? points : 0);
        order.addProperty("buyerRemark", str(module, "buyerRemark"));
        // the buyer's real name the confirmation sent for cross-border goods ("{}" for others)
        order.addProperty("realInfo", str(module, "realInfo"));
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("storeId", storeId);
        storeInfo.addProperty("name", store == null ? "" : str(store, "name"));
        storeInfo.addProperty("storeNo", store == null ? "" : str(store, "storeNo"));
        order.add("store", storeInfo);
        // A pickup order stores no address.
        if (deliveryType != 3) order.add("address", address(user, str(module, "addressId")));
        order.add("delivery", delivery);
        order.add("commodityInfos", infos);
        if (usedCoupon != null) {
            JsonObject uc = new JsonObject();
            uc.addProperty("couponNo", str(usedCoupon, "couponNo"));
            uc.addProperty("couponDetailNo", str(usedCoupon, "couponDetailNo"));
            uc.addProperty("discountMoney", money(discount));
            order.add("usedCoupon", uc);
        }
        // A group order gets its group's number; any other order keeps what the module sent.
        order.addProperty("groupOrderNo", group != null ? str(group, "groupOrderNo") : str(module, "groupOrderNo"));
        if (group != null) {
            order.addProperty("groupNum", groupNum);
            order.addProperty("groupFinish", 0);
            order.addProperty("specDesc", specDesc(lines.get(0).sku));
        }
        order.addProperty("isEvaluate", 0);
        // depositOrder runs last because it reads the goods and order amounts set above.
        depositOrder(order, lines.get(0));
        state.list("orders").add(order);
        return order;
    }

    /** The user's addresses, the default one first. */
    private Object addresses(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonArray result = new JsonArray();
        for (JsonElement e : state.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(user, "customerId").equals(str(a, "customerId"))) continue;
            // A default address moves to the front; if several are marked default, the last of
            // them ends up first.
            if (integer(a, "isDefault") == 1) {
                JsonArray first = new JsonArray();
                first.add(a);
                first.addAll(result);
                result = first;
            } else {
                result.add(a);
            }
        }
        return result;
    }

    /** The real-name entries (name, ID card) a customer keeps for cross-border goods. */
    private Object realNames(ShopServer.Call call) {
        JsonObject user = call.user();
        // The customerId in the path must be the caller's; anything else is answered "401".
        if (!str(user, "customerId").equals(call.str("customerId"))) throw new ShopServer.ApiError("401", "token invalid");
        JsonArray result = new JsonArray();
        for (JsonElement e : state.list("realNames")) {
            if (str(user, "customerId").equals(str(e.getAsJsonObject(), "customerId"))) result.add(e);
        }
        return result;
    }

    private Object couponPackage(ShopServer.Call call) {
        JsonObject result = couponPackage(state, state.find("orders", "orderNo", call.str("orderNo")));
        return result == null ? JsonNull.INSTANCE : result;
    }

    /**
     * The share coupon package of a paid order (status 1): the package coupons ("sharePackage") of
     * the order's store a friend may claim, and how many friends claimed through this order's share
     * (customerCoupons with its shareOrderNo); null when the order is not paid or its store has none.
     */
    static JsonObject couponPackage(ShopState state, JsonObject order) {
        // Only an order in status 3, 5 or 6 that names a store qualifies.
        if (order == null || !Arrays.asList(3, 5, 6).contains(integer(order, "orderStatus")) || !order.has("store")) return null;
        String storeId = str(order.getAsJsonObject("store"), "storeId");
        int canReceive = 0;
        for (JsonElement e : state.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            // Counts the store's coupons marked sharePackage.
            if (c.has("sharePackage") && c.get("sharePackage").getAsBoolean() && String.valueOf(storeId).equals(str(c, "storeId"))) canReceive++;
        }
        // A store with no package coupons answers null.
        if (canReceive == 0) return null;
        int received = 0;
        for (JsonElement e : state.list("customerCoupons")) {
            // Claims are counted by the customerCoupons records carrying this order's number as
            // shareOrderNo.
            if (str(order, "orderNo").equals(str(e.getAsJsonObject(), "shareOrderNo"))) received++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 1);
        result.addProperty("hasReceiveNum", received);
        result.addProperty("canReceiveNum", canReceive);
        return result;
    }

    /** The open groups of a group-buy promotion for a commodity. */
    private Object groupBuyInfo(ShopServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.list("groups")) {
            JsonObject g = e.getAsJsonObject();
            // A group is open while it still needs people.
            if (String.valueOf(call.str("promotionId")).equals(str(g, "promotionId")) && String.valueOf(call.str("commodityId")).equals(str(g, "commodityId"))
                    && integer(g, "needPeopleNum") > 0) list.add(g);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private JsonObject order(JsonObject user, String orderNo) {
        JsonObject o = state.find("orders", "orderNo", orderNo);
        // Another customer's order is reported as missing.
        if (o == null || !str(user, "customerId").equals(str(o, "customerId"))) throw new ShopServer.ApiError("MS082010", "订单不存在");
        return o;
    }

    private static long payMillisLeft(JsonObject order) {
        // left = createMillis + 1800000 − now, floored at 0; an order created 10 minutes ago has
        // 1200000 ms left.
        long left = order.get("createMillis").getAsLong() + PAY_MINUTES * 60_000 - System.currentTimeMillis();
        return Math.max(0, left);
    }

    private Object payTime(ShopServer.Call call) {
        JsonObject order = order(call.user(), call.str("orderNo"));
        // An order that is not unpaid reports "0".
        return String.valueOf(integer(order, "orderStatus") == 1 ? payMillisLeft(order) : 0);
    }

    /**
     * An order that can still be paid in what it is priced in (points: its "integral" above 0,
     * else money), or ApiError.
     */
    private JsonObject payable(ShopServer.Call call, boolean withPoints) {
        JsonObject order = order(call.user(), call.str("orderNo"));
        // A deposit-paid order (status 14) pays its final amount in money within its window and
        // skips the other checks.
        if (integer(order, "orderStatus") == 14 && !withPoints) return inFinalPayWindow(order);
        if (integer(order, "orderStatus") != 1) throw new ShopServer.ApiError("MS083001", "订单状态已变更，无需支付");
        if (payMillisLeft(order) == 0) throw new ShopServer.ApiError("MS083002", "订单已超时");
        // The payment kind must match the order: points only for an order with integral above 0,
        // money only for one without.
        if (withPoints != integer(order, "integral") > 0) {
            throw new ShopServer.ApiError("MS084007", withPoints ? "该订单不能使用积分支付" : "该订单需使用积分支付");
        }
        return order;
    }

    private void markPaid(JsonObject order, String channel) {
        // a deposit presale's deposit paid, its final amount waits for its window (status 14)
        boolean deposit = integer(order, "orderType") == 10 && integer(order, "orderStatus") == 1;
        // A deposit presale's first payment moves it to 14; its final payment, like any other
        // order's payment, moves it to 3.
        order.addProperty("orderStatus", deposit ? 14 : 3);
        order.addProperty("payChannel", channel);
        // The pay time uses state.now(), the same clock as the final-payment window.
        order.addProperty(deposit ? "depositPayTime" : "payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now())));
        // Group members are counted only once their order is paid.
        if (integer(order, "orderType") == 8) joinGroup(order);
        // A membership order (type 6) is handed to WalletArea when it is paid.
        if (integer(order, "orderType") == 6) WalletArea.vipPaid(state, order);
    }

    // ---- group buys ----

    static final String GROUP = "8";

    /** The running group-buy promotion (type 8) of a SKU, or ApiError. */
    private JsonObject groupPromotion(JsonObject sku, JsonObject product) {
        // The SKU's own storeCommodityId is used when it has one, else the product's.
        String id = str(sku, "storeCommodityId") != null ? str(sku, "storeCommodityId") : str(product, "storeCommodityId");
        JsonObject pr = runningPromotion(8, id);
        if (pr != null) return pr;
        throw new ShopServer.ApiError("990502", "该商品不在拼团活动中");
    }

    private static String groupPrice(JsonObject promotion, JsonObject sku, JsonObject product) {
        String id = str(sku, "storeCommodityId") != null ? str(sku, "storeCommodityId") : str(product, "storeCommodityId");
        for (JsonElement c : promotion.getAsJsonArray("commodities")) {
            // The promotion's price for the commodity, rounded to two places; the SKU price when
            // the commodity is not listed.
            if (id.equals(str(c.getAsJsonObject(), "storeCommodityId"))) return money(str(c.getAsJsonObject(), "promotionPrice"));
        }
        return skuPrice(product, sku);
    }

    /**
     * The group an order of type 8 goes into: the one of groupOrderNo (it must be of this
     * promotion, still need people and not hold the user), else a new one the user leads. Members
     * count once their order is paid.
     */
    private JsonObject groupToJoin(JsonObject user, JsonObject promotion, Line line, String groupOrderNo) {
        if (groupOrderNo != null && !groupOrderNo.isEmpty()) {
            JsonObject group = state.find("groups", "groupOrderNo", groupOrderNo);
            // The group must exist and belong to this promotion, comparing ids as integers.
            if (group == null || integer(group, "promotionId") != integer(promotion, "promotionId")) throw new ShopServer.ApiError("990501", "拼团不存在");
            // A full group is refused.
            if (integer(group, "needPeopleNum") <= 0) throw new ShopServer.ApiError("990503", "该团已满员");
            // A customer already paid into the group cannot join it again.
            for (JsonElement m : group.getAsJsonArray("processGroupDetailVoList")) {
                if (str(user, "customerId").equals(str(m.getAsJsonObject(), "customerId"))) throw new ShopServer.ApiError("990504", "您已在该团中");
            }
            return group;
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupOrderNo", "G" + state.nextId());
        group.addProperty("promotionId", integer(promotion, "promotionId"));
        group.addProperty("commodityId", str(line.product, "commodityId"));
        group.addProperty("storeCommodityId", str(line.product, "storeCommodityId"));
        group.addProperty("commodityName", str(line.product, "commodityName"));
        group.addProperty("commodityUrl", str(line.product, "commodityUrl"));
        group.addProperty("finalPrice", line.price);
        group.addProperty("specDesc", specDesc(line.sku));
        group.addProperty("headName", str(user, "nickName"));
        group.addProperty("customerId", str(user, "customerId"));
        // A new group needs the promotion's groupBuyNumber of people; the leader counts only after
        // paying.
        group.addProperty("needPeopleNum", integer(promotion, "groupBuyNumber"));
        group.addProperty("endTime", str(promotion, "endTime"));
        group.add("processGroupDetailVoList", new JsonArray());
        state.list("groups").add(group);
        return group;
    }

    /** A paid group order's buyer joins its group; the group is done when nobody more is needed. */
    private void joinGroup(JsonObject order) {
        JsonObject group = state.find("groups", "groupOrderNo", str(order, "groupOrderNo"));
        if (group == null) return;
        JsonObject user = state.find("users", "customerId", str(order, "customerId"));
        JsonArray members = group.getAsJsonArray("processGroupDetailVoList");
        JsonObject member = new JsonObject();
        member.addProperty("customerId", str(user, "customerId"));
        member.addProperty("customerLogo", str(user, "avatarUrl") == null ? "" : str(user, "avatarUrl"));
        member.addProperty("memberName", str(user, "nickName"));
        // The first paid member is the leader (1) and later ones are members (2).
        member.addProperty("memberType", members.size() == 0 ? 1 : 2);
        members.add(member);
        // Each paid order lowers the need by one, never below 0; at 0 every order of the group is
        // marked finished.
        int need = Math.max(0, integer(group, "needPeopleNum") - 1);
        group.addProperty("needPeopleNum", need);
        if (need == 0) {
            for (JsonElement e : state.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(group, "groupOrderNo").equals(str(o, "groupOrderNo"))) o.addProperty("groupFinish", 1);
            }
        }
    }

    /**
     * Balance (BALANCE) or pet card (CARD_PAY) payment of the whole order. The balance needs the
     * pay password, sent as pwdEncryStr in jointBalancePayDto.
     */
    private Object payByBalance(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject order = payable(call, false);
        String channel = call.str("payChannel");
        // a deposit presale's order is paid in two parts: its deposit, then its final amount
        BigDecimal amount = new BigDecimal(str(order, integer(order, "orderType") != 10 ? "orderAmount" : integer(order, "orderStatus") == 1 ? "depositMoney" : "finalMoney"));
        // The amount due is orderAmount for other orders, depositMoney while a deposit presale is
        // unpaid (status 1) and finalMoney once its deposit is paid (status 14). A pet card must
        // be bound to the caller's phone.
        if ("CARD_PAY".equals(channel)) {
            JsonObject card = state.find("petCards", "strCardNo", call.str("cardNo"));
            if (card == null || !String.valueOf(str(user, "phone")).equals(str(card, "boundTo"))) throw new ShopServer.ApiError("MS084001", "宠物卡不存在");
            BigDecimal deposit = new BigDecimal(str(card, "decDeposit"));
            // The card must hold at least the amount, which is then taken off and recorded as a
            // trade.
            if (deposit.compareTo(amount) < 0) throw new ShopServer.ApiError("MS084002", "宠物卡余额不足");
            card.addProperty("decDeposit", money(deposit.subtract(amount)));
            JsonObject trade = new JsonObject();
            trade.addProperty("strCardNo", str(card, "strCardNo"));
            trade.addProperty("type", 1);
            trade.addProperty("decAmount", money(amount));
            trade.addProperty("dtDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            trade.addProperty("strID", "PT" + state.nextId());
            trade.addProperty("strNote", "订单支付 " + str(order, "orderNo"));
            state.list("petCardTrades").add(trade);
        } else if ("BALANCE".equals(channel)) {
            JsonObject dto = call.obj().has("jointBalancePayDto") ? call.obj().getAsJsonObject("jointBalancePayDto") : new JsonObject();
            // The pay password is checked before the balance.
            if (!payPasswordMatches(user, str(dto, "pwdEncryStr"))) throw new ShopServer.ApiError("MS084003", "支付密码错误");
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            if (balance.compareTo(amount) < 0) throw new ShopServer.ApiError("MS084004", "余额不足");
            // The balance is lowered by passing the amount negated.
            WalletArea.credit(state, user, amount.negate(), "2", "订单支付");
        } else {
            throw new ShopServer.ApiError("MS084005", "不支持的支付方式");
        }
        // Only a successful card or balance charge reaches this point.
        markPaid(order, channel);
        JsonObject result = new JsonObject();
        result.addProperty("orderNo", str(order, "orderNo"));
        result.addProperty("data", "SUCCESS");
        return result;
    }

    /** A third-party channel only gets a trade number; its SDK stand-in answers unpaid. */
    private Object thirdParty(ShopServer.Call call, String channel) {
        JsonObject order = payable(call, false);
        JsonObject result = new JsonObject();
        // No payment is recorded, so the order stays unpaid until another channel pays it.
        result.addProperty("tradeNo", "T" + state.nextId());
        result.addProperty("orderNo", str(order, "orderNo"));
        result.addProperty("payChannel", call.str("payChannel") != null ? call.str("payChannel") : channel);
        return result;
    }

    private Object payByPoints(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject order = payable(call, true);
        int need = integer(order, "integral");
        int have = integer(user, "points");
        // The points must cover the order's integral, e.g. 300 held against 500 needed is refused.
        if (have < need) throw new ShopServer.ApiError("MS084006", "积分不足");
        user.addProperty("points", have - need);
        markPaid(order, "INTEGRAL");
        JsonObject result = new JsonObject();
        result.addProperty("tradeNo", str(order, "orderNo"));
        return result;
    }

    /** The pay password arrives as RSA(MD5(password)); the user keeps MD5 of it as "payPassword". */
    private static boolean payPasswordMatches(JsonObject user, String pwdEncryStr) {
        String md5 = pwdEncryStr == null ? null : PayPasswordKey.decrypt(pwdEncryStr);
        // A decryption failure gives null and so a mismatch; the stored hash is compared without
        // case.
        return md5 != null && md5.equalsIgnoreCase(str(user, "payPassword"));
    }

    /**
     * The private half of the key whose public half the app's RsaCenter encrypts with
     * (RSA/ECB/PKCS1Padding, Base64 text).
     */
    static class PayPasswordKey {
        /**
         * Base64 text of a PKCS#8 key, as decrypt reads it.
         */
        static final String PRIVATE_KEY = "MIICslKOAITURpwigqqB7s0KTIPMUKTKTkVqgjJqOfAYQaHGWL4TnUgte8ut05I5d0RNqlqPN8cxYrItl//2dCV8Nb"
                + "quoxlsFCAidbU+jfeBLBvmrusKeZfKNHIsmcgns0YJduiIhN4HgVieTDyvNmC7nJJOM7u6N2fX+jhjordD+kj5SsU3"
                + "DbGFfAj3oyGHPsJ7FEKNBEsDxo6Z86tmyqTonPAMLwNRNQXTbSRFausuG6I5qfLYS0op0bRFIltmPUMTl550Ba895B"
                + "ntu21Xv/ncJwXSmS9TEyk1PlSGb8CBntroVvhP8A233Mxeup0hqSuWaLaSf7oc7Gm77LMbT3MPf/xFbVjbR35LTvPu"
                + "tMhcGDf+Be/oN67qY5fIjKxj1Kq3wOl4p1HxM+O1zPBNTSmvMGm5qwbMajZI4UWpLO7y54fUDshmEU1lxmrh5LXlw1"
                + "FogkmD05Y2CPa4FcQ0AGxVI7IXEfNJj2iCHBw24gEYQAFxHpJr4qf6I7+o194Xfq8feewn1oOAZ5EdwAZD2Y9JA5lG"
                + "GDIjX3RuyI7H7QZb4rc22Nq4//dOtmm3oopvQ4voQfRPxLhInuaPDF1SH4sIfjlIttdSSUOgkM3nZRlM0g0tmS86s+"
                + "Xg+bJ9bQPX8wwoE+borfrEAU2fwepeuBD67o5xqCPSKOhkzxeUEURmvKKC9QL4rqF4s2Bo+Kg591VVeuTI+dVL/W2w"
                + "c7OgOOKG/PbLP2UPQFay+u5RR4Shlsxzvf5o7WDMJIoALW+OMSZ+dT9AyWcCcyUvX0+ofvp+VbcnIEZ7Yk1kj6Q56Z"
                + "5+1i2GYnAMd72x4pBRioiuMCbVLIa9ZOvbS5e=";

        static String decrypt(String base64) {
            try {
                java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA")
                        .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(PRIVATE_KEY)));
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
                // The MIME decoder accepts Base64 split over lines; any failure here gives null.
                return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
    }

    // ---- presales ----


    /** A presale's times as the product page reads them: a presale's (type 4) ship date, a deposit presale's windows too. */
    private static JsonObject presaleInfo(JsonObject pr) {
        JsonObject info = new JsonObject();
        // A field missing from the promotion is sent as null.
        for (String f : new String[]{"payDepositStartTime", "payDepositEndTime", "finalPayStartTime", "finalPayEndTime", "afterDate"}) info.addProperty(f, str(pr, f));
        info.addProperty("isReturnDeposit", pr.has("returnDeposit") && pr.get("returnDeposit").getAsBoolean());
        return info;
    }

    /** A deposit presale's {deposit, final amount, reduction} for the quantity of an order of this amount. */
    private static BigDecimal[] depositDue(JsonObject pr, int quantity, BigDecimal amount) {
        // deposit = depositPrice × quantity and reduce = reduceMoney × quantity; the final amount
        // is amount − reduce − deposit.
        BigDecimal deposit = new BigDecimal(str(pr, "depositPrice")).multiply(BigDecimal.valueOf(quantity));
        BigDecimal reduce = new BigDecimal(str(pr, "reduceMoney")).multiply(BigDecimal.valueOf(quantity));
        // An amount of 300 with a deposit of 50 × 2 = 100 and a reduction of 20 × 2 = 40 leaves a
        // final amount of 160.
        return new BigDecimal[]{deposit, amount.subtract(reduce).subtract(deposit), reduce};
    }

    /** The confirmation of a deposit presale: its first goods carry the deposit, the final amount and when it is paid; the deposit is what is paid now. */
    private void depositCheckout(JsonObject bean, Line line) {
        JsonObject pr = runningPromotion(10, str(line.product, "storeCommodityId"));
        if (pr == null) return;
        // The amount already has the full reduction taken off.
        BigDecimal[] due = depositDue(pr, line.quantity, new BigDecimal(str(bean, "amount")));
        JsonObject presale = new JsonObject();
        presale.addProperty("depositPrice", money(due[0]));
        presale.addProperty("depositFinalPrice", money(due[1]));
        presale.addProperty("depositText", "阶段一：定金");
        // The deduction shown is deposit plus reduction, 100 + 40 = 140 in the example above.
        presale.addProperty("depositDeductionText", "定金抵扣¥" + money(due[0].add(due[2])));
        presale.addProperty("finalPayText", "阶段二：尾款（" + str(pr, "finalPayStartTime") + "开始支付）");
        presale.addProperty("returnDeposit", pr.get("returnDeposit").getAsBoolean());
        JsonObject info = new JsonObject();
        info.addProperty("promotionType", 10);
        info.addProperty("cornerLabel", str(pr, "tag"));
        info.add("depositPreSaleInfo", presale);
        // The presale is attached to the first valid line's promotionInfos.
        bean.getAsJsonArray("validPartition").get(0).getAsJsonObject().getAsJsonArray("promotionInfos").add(info);
        bean.addProperty("depositAmount", money(due[0]));
    }

    /** A deposit presale's order (type 10): its deposit paid first, the rest (less the presale's reduction) in the final-payment window. */
    private void depositOrder(JsonObject order, Line line) {
        JsonObject pr = runningPromotion(10, str(line.product, "storeCommodityId"));
        if (pr == null) return;
        // orderAmount includes freight, so the final amount carries it too.
        BigDecimal[] due = depositDue(pr, line.quantity, new BigDecimal(str(order, "orderAmount")));
        order.addProperty("orderType", 10);
        order.addProperty("orderTypeName", "定金预售");
        // preSale keeps the goods amount before reductions.
        order.addProperty("preSale", str(order, "goodsAmount"));
        order.addProperty("reduceMoney", money(due[2]));
        order.addProperty("depositMoney", money(due[0]));
        order.addProperty("finalMoney", money(due[1]));
        // The total becomes deposit + final, which equals the amount less the reduction.
        order.addProperty("orderAmount", money(due[0].add(due[1])));
        order.addProperty("orderFee", money(due[0].add(due[1])));
        order.addProperty("finalPayStartTime", str(pr, "finalPayStartTime"));
        order.addProperty("finalPayEndTime", str(pr, "finalPayEndTime"));
    }

    /** A deposit presale's order with its deposit paid (status 14), inside its final-payment window by the server's clock, or ApiError. */
    private JsonObject inFinalPayWindow(JsonObject order) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now()));
        // Compares formatted times as strings with both ends included; payment is refused before
        // finalPayStartTime or after finalPayEndTime.
        if (now.compareTo(str(order, "finalPayStartTime")) < 0 || now.compareTo(str(order, "finalPayEndTime")) > 0) {
            throw new ShopServer.ApiError("MS083005", "不在尾款支付时间内");
        }
        return order;
    }

    // ---- values ----

    static String str(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        // A null object or a missing or JSON-null field gives null; a primitive gives its text; an
        // object or array gives its JSON text.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String name) {
        String s = str(o, name);
        // Truncates through BigDecimal, so "2.9" gives 2; a missing or empty value gives 0, and
        // non-numeric text throws NumberFormatException.
        return s == null || s.isEmpty() ? 0 : new BigDecimal(s).intValue();
    }

    static String money(Object value) {
        BigDecimal v = value == null ? BigDecimal.ZERO : value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
        // Rounds half up to two places, so "1.005" gives "1.01"; null gives "0.00", and
        // toPlainString never uses an exponent.
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
