/*
 * Stand-in for the shop's API server (stubs/shop-server): the home tab and the store side of the
 * app. The home page for a location (the store whose delivery area holds it, its tabs and first
 * decoration page), stores near a point, decoration pages, the frame pages (top image, hot words,
 * category ads), notices and pop-ups, categories and their goods with paging and sorting, goods
 * search with suggestions and filters, store pages, new-user coupons and coupon modules, the delivery
 * addresses of the logged-in user with their default, cities and the places of a city by keyword.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Registers the home, goods, search, store, address and city routes, which all answer from the
 * in-memory ShopState that register saves in the state field, so the instance helpers work only
 * after register has run. The s, i and d helpers read loosely typed JSON fields and turn missing
 * or bad values into null, a default or NaN. A store is matched when its great-circle distance to
 * the point is within its deliveryRadius, which is 5000 m by default. Goods are served as
 * deep-copied cards, filtered by category subtree or by name and cut into pages by page(). The
 * address routes change the stored records in place, and makeDefault sets the flag on one address
 * and clears it on the customer's others.
 */
public class HomeArea implements ShopServer.Area {

    /** Delivery radius of a store without its own "deliveryRadius" (metres). */
    static final double DEFAULT_RADIUS = 5000;

    private ShopState state;

    // ---- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || "null".equals(v);
    }

    static int i(String v, int def) {
        try {
            return empty(v) ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(String v) {
        try {
            return empty(v) ? Double.NaN : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double radius(JsonObject store) {
        double r = d(s(store, "deliveryRadius"));
        return Double.isNaN(r) ? DEFAULT_RADIUS : r;
    }

    static double storeDistance(JsonObject store, double lat, double lng) {
        return distance(lat, lng, d(s(store, "lat")), d(s(store, "lng")));
    }

    JsonObject store(String storeId) {
        JsonObject store = empty(storeId) ? null : state.find("stores", "storeId", storeId);
        if (store == null) throw new ShopServer.ApiError("MS030001", "门店不存在");
        return store;
    }

    /** Stores whose delivery area holds the point, nearest first. */
    static List<JsonObject> storesServing(ShopState state, double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (storeDistance(store, lat, lng) <= radius(store)) list.add(store);
        }
        list.sort(Comparator.comparingDouble(o -> storeDistance(o, lat, lng)));
        return list;
    }

    /** HomePageEntity.MatchedStore of a store. */
    JsonObject matchedStore(JsonObject store, boolean inScope) {
        JsonObject config = store.has("deliveryConfig") ? store.getAsJsonObject("deliveryConfig") : new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("storeId", s(store, "storeId"));
        m.addProperty("storeNo", s(store, "storeNo"));
        m.addProperty("name", s(store, "name"));
        m.addProperty("address", s(store, "address"));
        m.addProperty("channelId", s(store, "channelId"));
        m.addProperty("channelNo", s(store, "channelNo"));
        m.addProperty("configId", i(s(config, "configId"), 0));
        m.addProperty("configName", s(store, "name"));
        m.addProperty("deliveryMode", 1);
        m.addProperty("whetherScope", inScope);
        m.addProperty("whetherBusiness", true);
        m.addProperty("contactPhone", s(store, "phone"));
        m.addProperty("contactTel", s(store, "phone"));
        return m;
    }

    JsonObject decoration(String pageId) {
        JsonObject page = state.find("pageDecorations", "pageId", pageId);
        if (page == null || i(s(page, "status"), 1) != 1) return null;
        return page;
    }

    /** The home tabs of a channel (sorted) with the first tab's decoration. */
    JsonObject homePageDecoration(JsonObject store) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement e : state.list("homeTabs")) {
            JsonObject tab = e.getAsJsonObject();
            if (s(store, "channelId").equals(s(tab, "channelId")) && decoration(s(tab, "id")) != null) tabs.add(tab);
        }
        tabs.sort(Comparator.comparingInt(o -> i(s(o, "sort"), 0)));
        JsonObject storeInfo = new JsonObject();
        storeInfo.addProperty("storeId", s(store, "storeId"));
        storeInfo.addProperty("storeNo", s(store, "storeNo"));
        storeInfo.addProperty("name", s(store, "name"));
        storeInfo.addProperty("channelId", s(store, "channelId"));
        storeInfo.addProperty("address", s(store, "address"));
        storeInfo.addProperty("cityCode", s(store, "cityCode"));
        JsonObject result = new JsonObject();
        result.add("store", storeInfo);
        JsonArray tabArray = new JsonArray();
        for (JsonObject t : tabs) tabArray.add(t);
        result.add("tabs", tabArray);
        if (!tabs.isEmpty()) result.add("homePage", decoration(s(tabs.get(0), "id")));
        return result;
    }

    /** One page of a list, in the CategoryCommoditiesResult / PageInationEntity shape. */
    static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        pageIndex = Math.max(pageIndex, 1);
        pageSize = pageSize <= 0 ? 10 : pageSize;
        int from = Math.min((pageIndex - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> result = new HashMap<>();
        result.put("pageIndex", pageIndex);
        result.put("pageSize", pageSize);
        result.put("total", all.size());
        result.put("pages", (all.size() + pageSize - 1) / pageSize);
        result.put("list", new ArrayList<>(all.subList(from, to)));
        return result;
    }

    /** A product as a goods card (CategoryCommoditiesResult.ListBean): no commission, promotions or tags when it has none. */
    static JsonObject card(JsonObject product) {
        JsonObject card = product.deepCopy();
        if (!card.has("membersCommission")) card.addProperty("membersCommission", "0.00");
        if (!card.has("promotionSummaryInfos")) card.add("promotionSummaryInfos", new JsonArray());
        if (!card.has("commodityTags")) card.add("commodityTags", new JsonArray());
        return card;
    }

    List<JsonObject> storeProducts(String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (empty(storeId) || storeId.equals(s(p, "storeId"))) list.add(card(p));
        }
        return list;
    }

    /** Codes of a category and all categories below it. */
    Set<String> categoryTree(String storeId, String code) {
        Set<String> codes = new HashSet<>();
        codes.add(code);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : state.list("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (storeId.equals(s(c, "storeId")) && codes.contains(s(c, "parentCode")) && codes.add(s(c, "categoryCode"))) grew = true;
            }
        }
        return codes;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        return list;
    }

    /** Sorts goods by "salesNum" or "commodityPrice", ascending or descending. */
    static void sort(List<JsonObject> goods, List<String> asc, List<String> desc) {
        String field = !asc.isEmpty() ? asc.get(0) : !desc.isEmpty() ? desc.get(0) : null;
        if (field == null) return;
        Comparator<JsonObject> c = "commodityPrice".equals(field)
                ? Comparator.comparing(o -> new BigDecimal(s(o, "finalPrice")))
                : Comparator.comparingDouble(o -> d(s(o, "soldNum")));
        goods.sort(asc.isEmpty() ? c.reversed() : c);
    }

    JsonObject customer(ShopServer.Call call) {
        return call.user();
    }

    List<JsonObject> addressesOf(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (customerId.equals(s(a, "customerId"))) list.add(a);
        }
        return list;
    }

    JsonObject address(ShopServer.Call call) {
        String customerId = s(customer(call), "customerId");
        JsonObject a = state.find("addresses", "id", call.str("id"));
        if (a == null || !customerId.equals(s(a, "customerId"))) throw new ShopServer.ApiError("MS040004", "地址不存在");
        return a;
    }

    /** The fields of the place picked on the map; an update without a new place (no area) keeps the stored one. */
    static final String[] PLACE = {"area", "lat", "lng", "address", "province", "provinceCode", "city", "cityCode", "district", "districtCode"};

    /**
     * Checks and copies the fields of a SaveAddressModule into an address record; a field the
     * module leaves out keeps its stored value.
     */
    static void fill(JsonObject address, JsonObject body) {
        JsonObject merged = address.deepCopy();
        boolean newPlace = !empty(s(body, "area"));
        for (String k : new String[]{"name", "mobile", "area", "lat", "lng", "houseNumber", "address", "remark", "province",
                "provinceCode", "city", "cityCode", "district", "districtCode", "realName", "idCardNo", "idCardFrontUrl", "idCardBackUrl"}) {
            JsonElement v = body.get(k);
            if (v != null && !v.isJsonNull() && (newPlace || !Arrays.asList(PLACE).contains(k))) merged.add(k, v);
        }
        String name = s(merged, "name");
        String mobile = s(merged, "mobile");
        if (empty(name)) throw new ShopServer.ApiError("MS040001", "请填写收货人");
        if (empty(mobile) || !mobile.matches("1\\d{10}")) throw new ShopServer.ApiError("MS040002", "手机号格式不正确");
        if (empty(s(merged, "area")) || Double.isNaN(d(s(merged, "lat"))) || Double.isNaN(d(s(merged, "lng")))) {
            throw new ShopServer.ApiError("MS040003", "请选择收货地址");
        }
        for (String k : merged.keySet()) address.add(k, merged.get(k));
        address.addProperty("adCode", s(address, "districtCode"));
        address.addProperty("isDefault", i(s(body, "isDefault") != null ? s(body, "isDefault") : s(address, "isDefault"), 0));
    }

    /** Makes one address of a customer the default and clears the flag on the others. */
    void makeDefault(String customerId, JsonObject address) {
        for (JsonObject a : addressesOf(customerId)) a.addProperty("isDefault", a == address ? 1 : 0);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A frame page whose first module carries one content item. */
    static JsonObject framePage(String style, String extend, JsonArray contents) {
        JsonObject module = new JsonObject();
        module.addProperty("style", style);
        module.addProperty("extend", extend);
        module.add("pmContentList", contents);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject page = new JsonObject();
        page.add("pageModuleList", modules);
        return page;
    }

    static JsonObject content(String value, int linkType, String linkValue) {
        JsonObject c = new JsonObject();
        c.addProperty("value", value);
        c.addProperty("linkType", linkType);
        c.addProperty("linkValue", linkValue);
        return c;
    }

    /** The claim state of a coupon for a customer (DiscountCouponResult fields). */
    JsonObject couponState(JsonObject coupon, String customerId) {
        int received = empty(customerId) ? 0 : MeArea.received(state, customerId, s(coupon, "couponNo"));
        JsonObject r = new JsonObject();
        r.addProperty("couponNo", s(coupon, "couponNo"));
        r.addProperty("num", i(s(coupon, "num"), 0));
        r.addProperty("getNum", i(s(coupon, "getNum"), 0));
        r.addProperty("limitNum", i(s(coupon, "limitNum"), 0));
        r.addProperty("hasReceivedNum", received);
        r.add("allowedRepeat", coupon.get("allowedRepeat"));
        return r;
    }

    @Override
    public void register(ShopServer server) {
        state = server.state;

        // ---- home page

        // the home page for a point (the store serving it) or for a chosen store
        server.route("POST", "api/merchants/app/home-page", call -> {
            String storeId = call.str("storeId");
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            Map<String, Object> result = new HashMap<>();
            JsonObject store;
            boolean inScope;
            if (!empty(storeId)) {
                store = store(storeId);
                inScope = true;
            } else {
                if (Double.isNaN(lat) || Double.isNaN(lng)) throw new ShopServer.ApiError("MS030002", "定位信息缺失");
                List<JsonObject> serving = storesServing(state, lat, lng);
                inScope = !serving.isEmpty();
                store = inScope ? serving.get(0) : null;
                if (store == null) {
                    // outside every delivery area: the nearest store, marked out of scope
                    double best = Double.MAX_VALUE;
                    for (JsonElement e : state.list("stores")) {
                        double dist = storeDistance(e.getAsJsonObject(), lat, lng);
                        if (dist < best) {
                            best = dist;
                            store = e.getAsJsonObject();
                        }
                    }
                }
                JsonObject user = state.userByToken(call.token());
                if (user != null) {
                    for (JsonObject a : addressesOf(s(user, "customerId"))) {
                        if (i(s(a, "isDefault"), 0) == 1 && distance(lat, lng, d(s(a, "lat")), d(s(a, "lng"))) < 50) {
                            JsonObject bean = a.deepCopy();
                            bean.add("addressId", a.get("id"));
                            result.put("address", bean);
                        }
                    }
                }
            }
            if (store != null) {
                result.put("matchedStore", matchedStore(store, inScope));
                result.put("homePageDecoration", homePageDecoration(store));
            }
            return result;
        });

        // stores near a point that deliver there, nearest first (ProductEntity<MacthedStoreEntity>)
        server.route("POST", "api/merchants/app/stores/nearby", call -> {
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw new ShopServer.ApiError("MS030002", "定位信息缺失");
            List<Object> list = new ArrayList<>();
            for (JsonObject store : storesServing(state, lat, lng)) {
                JsonObject config = store.has("deliveryConfig") ? store.getAsJsonObject("deliveryConfig") : new JsonObject();
                boolean home = false, self = false;
                if (config.has("supportDeliveryList")) {
                    for (JsonElement e : config.getAsJsonArray("supportDeliveryList")) {
                        JsonObject way = e.getAsJsonObject();
                        if (!way.get("isEnable").getAsBoolean()) continue;
                        if ("1".equals(s(way, "type"))) home = true;
                        if ("2".equals(s(way, "type"))) self = true;
                    }
                }
                JsonObject m = new JsonObject();
                m.addProperty("storeId", s(store, "storeId"));
                m.addProperty("storeName", s(store, "name"));
                m.addProperty("storeAddress", s(store, "address"));
                m.addProperty("distance", String.valueOf(Math.round(storeDistance(store, lat, lng))));
                m.addProperty("isHomeDeliveryEnable", home);
                m.addProperty("isSelfPickEnable", self);
                m.addProperty("optionalTimeInterval", s(store, "optionalTimeInterval"));
                m.addProperty("businessStartTime", s(store, "businessStartTime"));
                m.addProperty("businessEndTime", s(store, "businessEndTime"));
                m.addProperty("configId", s(config, "configId"));
                list.add(m);
            }
            return page(list, i(call.str("pageIndex"), 1), i(call.str("pageSize"), 10));
        });

        // the store that delivers to a point (HomePageEntity.MatchedStore); none → a business error
        server.route("GET", "api/merchants/app/stores/match", call -> {
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            List<JsonObject> serving = Double.isNaN(lat) || Double.isNaN(lng) ? new ArrayList<>() : storesServing(state, lat, lng);
            if (serving.isEmpty()) throw new ShopServer.ApiError("MS030003", "该地址不在配送范围内");
            return matchedStore(serving.get(0), true);
        });

        // a decoration page
        server.route("GET", "api/merchants/app/page-decorations/{pageId}", call -> {
            JsonObject page = decoration(call.str("pageId"));
            if (page == null) throw new ShopServer.ApiError("MS050001", "页面不存在");
            return page;
        });

        // whether a custom page exists (status 1)
        server.route("GET", "api/merchants/app/page-info/{id}", call -> {
            Map<String, Object> r = new HashMap<>();
            r.put("status", decoration(call.str("id")) != null ? 1 : 0);
            return r;
        });

        // the frame of a channel's pages (the app's channel when none is named): the top background,
        // then the store page's bottom bar (style 1 with the home tab, 2 without)
        server.route("GET", "api/merchants/app/home-frame-page", call -> {
            String channelId = call.str("channelId");
            JsonObject frame = state.find("homeFrames", "channelId", channelId != null ? channelId : call.headers.get("channelid"));
            if (frame == null) return framePage("0", "{}", new JsonArray());
            JsonArray contents = new JsonArray();
            contents.add(content(s(frame, "image"), 0, ""));
            JsonObject page = framePage(s(frame, "style"), "{}", contents);
            JsonObject bottomBar = new JsonObject();
            bottomBar.addProperty("style", s(frame, "bottomStyle"));
            page.getAsJsonArray("pageModuleList").add(bottomBar);
            return page;
        });

        // hot words of a channel: the first as the search hint, all as links
        server.route("GET", "api/merchants/app/hot-search", call -> {
            JsonArray links = new JsonArray();
            JsonArray contents = new JsonArray();
            String first = null;
            for (JsonElement e : state.list("hotWords")) {
                JsonObject w = e.getAsJsonObject();
                if (!s(w, "channelId").equals(call.str("merchantId"))) continue;
                if (first == null) first = s(w, "name");
                JsonObject link = new JsonObject();
                link.addProperty("name", s(w, "name"));
                link.addProperty("linkType", i(s(w, "linkType"), 0));
                link.addProperty("linkValue", s(w, "linkValue"));
                link.add("isHot", w.get("isHot"));
                links.add(link);
                contents.add(content(s(w, "name"), i(s(w, "linkType"), 0), s(w, "linkValue")));
            }
            if (first == null) return framePage("0", "{}", new JsonArray());
            JsonObject extend = new JsonObject();
            extend.addProperty("searchWord", first);
            extend.add("link", links);
            return framePage("0", extend.toString(), contents);
        });

        // the ad pictures of a category (merchant "0" = platform categories)
        server.route("GET", "api/merchants/app/classify-ad", call -> {
            JsonArray contents = new JsonArray();
            for (JsonElement e : state.list("classifyAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (s(ad, "categoryCode").equals(call.str("categoryCode"))) {
                    contents.add(content(s(ad, "image"), i(s(ad, "linkType"), 0), s(ad, "linkValue")));
                }
            }
            return framePage("0", "{}", contents);
        });

        // the notices of a channel for the cart, the order confirmation and the order pages, as the
        // JSON text of a NoticeResult (the home tab keeps the text, those pages parse it)
        server.route("GET", "api/merchants/app/notice", call -> {
            JsonObject notice = state.find("notices", "channelId", call.str("channelId"));
            if (notice == null) return "";
            JsonObject result = new JsonObject();
            for (String k : new String[]{"shoppingCartPagePoint", "confirmPagePoint", "orderPagePoint"}) result.addProperty(k, s(notice, k));
            return result.toString();
        });

        // the home pop-ups of a store
        server.route("GET", "api/merchants/app/home-pop-ups", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("homePopUps")) {
                JsonObject pop = e.getAsJsonObject();
                if (!s(pop, "channelId").equals(call.str("channelId"))) continue;
                if (!empty(s(pop, "storeId")) && !s(pop, "storeId").equals(call.str("storeId"))) continue;
                // the pop-up's picture, kept on this server
                JsonObject c = content(call.baseUrl() + s(pop, "image"), i(s(pop, "linkType"), 0), s(pop, "linkValue"));
                c.addProperty("id", s(pop, "id"));
                JsonArray contents = new JsonArray();
                contents.add(c);
                JsonObject module = new JsonObject();
                module.add("pmContentList", contents);
                list.add(module);
            }
            return list;
        });

        // ---- coupons on the home tab

        // new-user coupons of a store; with isAutoReceive 1 a new user is given them at once
        server.route("POST", "api/coupons/app/new-user-coupons", call -> {
            JsonObject user = customer(call);
            String customerId = s(user, "customerId");
            boolean isNew = true;
            for (JsonElement e : state.list("orders")) {
                if (customerId.equals(s(e.getAsJsonObject(), "customerId"))) isNew = false;
            }
            List<Object> list = new ArrayList<>();
            if (!isNew) return list;
            for (JsonElement e : state.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!coupon.has("newUser") || !coupon.get("newUser").getAsBoolean()) continue;
                if (!empty(call.str("storeId")) && !call.str("storeId").equals(s(coupon, "storeId"))) continue;
                int had = MeArea.received(state, customerId, s(coupon, "couponNo"));
                if ("1".equals(call.str("isAutoReceive")) && had == 0) {
                    MeArea.claim(state, user, s(coupon, "couponNo"));
                    had = 1;
                }
                JsonObject r = coupon.deepCopy();
                r.addProperty("isClaim", had == 0);
                list.add(r);
            }
            return list;
        });

        // coupons of a decoration module, with their claim state and the goods they apply to
        server.route("POST", "api/coupons/app/decoration-coupons", call -> {
            JsonObject user = state.userByToken(call.token());
            String customerId = user == null ? "" : s(user, "customerId");
            List<Object> list = new ArrayList<>();
            for (String no : strings(call.obj(), "couponNos")) {
                JsonObject coupon = state.find("coupons", "couponNo", no);
                if (coupon == null) continue;
                JsonObject st = couponState(coupon, customerId);
                JsonObject c = new JsonObject();
                c.addProperty("id", MeArea.couponId(coupon));
                c.addProperty("couponNo", no);
                c.addProperty("title", s(coupon, "couponName"));
                c.addProperty("discountMoney", s(coupon, "discountMoney"));
                c.addProperty("requiredMoney", s(coupon, "requiredMoney"));
                c.add("hasReceivedNum", st.get("hasReceivedNum"));
                c.add("limitNum", st.get("limitNum"));
                c.add("allowedRepeat", coupon.get("allowedRepeat"));
                c.addProperty("commodityScopeType", i(s(coupon, "commodityScopeType"), 0) == 1 ? 0 : 1);
                c.addProperty("sendStartTime", s(coupon, "startTime"));
                c.addProperty("sendEndTime", s(coupon, "endTime"));
                boolean soldOut = i(s(coupon, "getNum"), 0) >= i(s(coupon, "num"), 0);
                // the client's statuses: 0 not started, 1 under way (claimed or not), 3 ended, 5 all given out
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                c.addProperty("status", now.compareTo(s(coupon, "startTime")) < 0 ? 0
                        : now.compareTo(s(coupon, "endTime")) > 0 ? 3 : soldOut ? 5 : 1);
                JsonObject entity = new JsonObject();
                entity.add("couponEntity", c);
                entity.add("commodityList", new JsonArray());
                list.add(entity);
            }
            return list;
        });

        // the expiry remind text: the customer's claimed coupons ending within three days
        server.route("GET", "api/coupons/app/expire-remind", call -> {
            String customerId = s(customer(call), "customerId");
            String limit = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3L * 24 * 3600 * 1000));
            String now = today();
            int n = 0;
            for (JsonElement e : state.list("customerCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!customerId.equals(s(c, "customerId")) || "true".equals(s(c, "used"))) continue;
                String end = s(state.find("coupons", "couponNo", s(c, "couponNo")), "endTime");
                if (end != null && end.compareTo(now) >= 0 && end.compareTo(limit) <= 0) n++;
            }
            return n == 0 ? "" : "您有" + n + "张优惠券即将过期，请尽快使用";
        });

        // the flash-sale rounds (type 5 promotions) of a store, the asked ones or all (spike module style 2)
        server.route("POST", "api/promotions/app/spike-commodities", call -> {
            List<String> ids = strings(call.obj(), "ids");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (!"5".equals(s(p, "type")) || !s(p, "storeId").equals(call.str("storeId"))) continue;
                if (!ids.isEmpty() && !ids.contains(s(p, "promotionId"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("promotionId", s(p, "promotionId"));
                r.addProperty("promotionNo", s(p, "promotionId"));
                r.addProperty("name", s(p, "name"));
                r.addProperty("startTime", s(p, "startTime"));
                r.addProperty("status", i(s(p, "status"), 0));
                list.add(r);
            }
            return list;
        });

        // the store's running promotion of a type that ends last (the cart's top-up hint)
        server.route("POST", "api/promotions/app/optimal-promotion", call -> {
            JsonObject best = null;
            for (JsonElement e : state.list("promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (!s(p, "storeId").equals(call.str("storeId")) || !s(p, "type").equals(call.str("promotionType"))) continue;
                if (i(s(p, "status"), 0) != 2) continue;
                if (best == null || s(p, "endTime").compareTo(s(best, "endTime")) > 0) best = p;
            }
            if (best == null) throw new ShopServer.ApiError("990302", "没有进行中的活动");
            JsonObject r = new JsonObject();
            for (String k : new String[]{"promotionId", "name", "tag", "startTime", "endTime", "status"}) r.add(k, best.get(k));
            return r;
        });

        // coupons of the store that hold for all goods or for one of the given goods, one page
        server.route("POST", "api/coupons/app/commodity-coupons", call -> {
            JsonObject body = call.obj();
            List<String> ids = strings(body, "storeCommodityIds");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : state.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!s(c, "storeId").equals(s(body, "storeId"))) continue;
                boolean forAll = i(s(c, "commodityScopeType"), 1) == 1;
                boolean forThese = false;
                for (String id : strings(c, "storeCommodityIds")) if (ids.contains(id)) forThese = true;
                if (forAll || forThese) list.add(c);
            }
            return page(list, i(s(body, "pageIndex"), 1), i(s(body, "pageSize"), 10));
        });

        // ---- categories and goods

        // the category tree of a store: first level with its children (and theirs)
        server.route("POST", "api/commodities/app/store-categories", call -> {
            String storeId = store(call.str("storeId")).get("storeId").getAsString();
            return children(storeId, "");
        });

        // goods of a category (and its sub-categories), sorted, one page
        server.route("POST", "api/commodities/app/category-commodities", call -> {
            JsonObject body = call.obj();
            String storeId = store(s(body, "storeId")).get("storeId").getAsString();
            if (empty(s(body, "categoryCode"))) throw new ShopServer.ApiError("MS070001", "分类不存在");
            Set<String> codes = categoryTree(storeId, s(body, "categoryCode"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : storeProducts(storeId)) if (codes.contains(s(p, "categoryCode"))) goods.add(p);
            sort(goods, strings(body, "ascs"), strings(body, "desc"));
            return page(goods, i(s(body, "pageIndex"), 1), i(s(body, "pageSize"), 10));
        });

        // the platform categories: first level with second and third levels
        server.route("GET", "api/commodities/app/platform-categories", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("platformCategories")) list.add(e);
            return list;
        });

        // goods of a store by store-commodity id, in the order asked
        server.route("POST", "api/commodities/app/store-commodities/by-ids", call -> {
            JsonObject body = call.obj();
            List<JsonObject> goods = new ArrayList<>();
            for (String id : strings(body, "storeCommodityIds")) {
                JsonObject p = state.find("products", "storeCommodityId", id);
                if (p != null && (empty(s(body, "storeId")) || s(body, "storeId").equals(s(p, "storeId")))) goods.add(card(p));
            }
            return page(goods, i(s(body, "pageIndex"), 1), i(s(body, "pageSize"), 10));
        });

        // the goods a customer bought most often in a store (from their orders)
        server.route("POST", "api/commodities/app/often-bought", call -> {
            String customerId = s(customer(call), "customerId");
            String storeId = call.str("storeId");
            Map<String, Integer> counts = new HashMap<>();
            // how many times (orders) the customer bought each: the card's 买过N次
            Map<String, Integer> times = new HashMap<>();
            for (JsonElement e : state.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!customerId.equals(s(order, "customerId"))) continue;
                for (JsonElement it : order.has("commodityInfos") ? order.getAsJsonArray("commodityInfos") : new JsonArray()) {
                    String id = s(it.getAsJsonObject(), "storeCommodityId");
                    counts.merge(id, i(s(it.getAsJsonObject(), "count"), 1), Integer::sum);
                    times.merge(id, 1, Integer::sum);
                }
            }
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : storeProducts(storeId)) {
                if (!counts.containsKey(s(p, "storeCommodityId"))) continue;
                p.addProperty("purchasedNum", String.valueOf(times.get(s(p, "storeCommodityId"))));
                goods.add(p);
            }
            goods.sort((a, b) -> counts.get(s(b, "storeCommodityId")) - counts.get(s(a, "storeCommodityId")));
            return page(goods, i(call.str("pageIndex"), 1), i(call.str("pageSize"), 30));
        });

        // ---- search

        // goods of a store whose name holds the words, optionally in a category, sorted, one page
        server.route("POST", "api/searches/app/commodities", call -> {
            JsonObject body = call.obj();
            String storeId = store(s(body, "storeId")).get("storeId").getAsString();
            String name = s(body, "commodityName");
            String code = s(body, "associateCategoryCode");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : storeProducts(storeId)) {
                if (!empty(name) && !s(p, "commodityName").contains(name.trim())) continue;
                if (!empty(code) && !categoryTree(storeId, code).contains(s(p, "categoryCode"))) continue;
                goods.add(p);
            }
            sort(goods, strings(body, "ascs"), strings(body, "descs"));
            return page(goods, i(s(body, "pageIndex"), 1), i(s(body, "pageSize"), 10));
        });

        // the filters of a search: the categories its goods are in
        server.route("POST", "api/searches/app/filters", call -> {
            String storeId = call.str("storeId");
            String name = call.str("commodityName");
            JsonArray options = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject p : storeProducts(storeId)) {
                if (!empty(name) && !s(p, "commodityName").contains(name.trim())) continue;
                JsonObject c = state.find("categories", "categoryCode", s(p, "categoryCode"));
                if (c == null || !seen.add(s(c, "categoryCode"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", s(c, "categoryName"));
                o.addProperty("code", s(c, "categoryCode"));
                options.add(o);
            }
            List<Object> filters = new ArrayList<>();
            if (options.size() > 0) {
                JsonObject f = new JsonObject();
                f.addProperty("name", "分类");
                f.add("list", options);
                filters.add(f);
            }
            return filters;
        });

        // suggestions: goods names of the store starting with or holding the words
        server.route("POST", "api/searches/app/associative-words", call -> {
            String word = call.str("keyWord");
            List<Object> list = new ArrayList<>();
            if (empty(word)) return list;
            for (JsonObject p : storeProducts(call.str("storeId"))) {
                if (s(p, "commodityName").contains(word.trim())) {
                    JsonObject r = new JsonObject();
                    r.addProperty("keyWord", s(p, "commodityName"));
                    list.add(r);
                }
            }
            return list;
        });

        // stores with their goods that match a keyword, nearest first (SearchBeanRequest)
        server.route("POST", "api/searches/app/search", call -> {
            String keyword = call.str("keyword");
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            List<Object> list = new ArrayList<>();
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : state.list("stores")) stores.add(e.getAsJsonObject());
            if (!Double.isNaN(lat) && !Double.isNaN(lng)) stores.sort(Comparator.comparingDouble(o -> storeDistance(o, lat, lng)));
            for (JsonObject store : stores) {
                JsonArray dtos = new JsonArray();
                for (JsonObject p : storeProducts(s(store, "storeId"))) {
                    if (!empty(keyword) && !s(p, "commodityName").contains(keyword.trim())) continue;
                    JsonObject dto = new JsonObject();
                    dto.addProperty("storeCommodityId", s(p, "storeCommodityId"));
                    dto.addProperty("commodityName", s(p, "commodityName"));
                    dto.addProperty("commodityUrl", s(p, "commodityUrl"));
                    dto.addProperty("soldQuantity", s(p, "soldNum"));
                    JsonObject sku = new JsonObject();
                    sku.addProperty("finalPrice", s(p, "finalPrice"));
                    sku.addProperty("originPrice", s(p, "sourcePrice"));
                    dto.add("storeCommoditySkuDto", sku);
                    dtos.add(dto);
                }
                if (dtos.size() == 0 && !empty(keyword) && !s(store, "name").contains(keyword.trim())) continue;
                JsonObject info = new JsonObject();
                info.addProperty("storeId", s(store, "storeId"));
                info.addProperty("storeName", s(store, "name"));
                info.addProperty("storeLogo", s(store, "storeUrl"));
                info.addProperty("distance", Double.isNaN(lat) ? "0" : String.valueOf(Math.round(storeDistance(store, lat, lng))));
                JsonObject bean = new JsonObject();
                bean.add("storeInfoDto", info);
                bean.add("commodityQueryResultDtos", dtos);
                list.add(bean);
            }
            return page(list, i(call.str("pageIndex"), 1), i(call.str("pageSize"), 10));
        });

        // ---- stores

        // stores by name near a point (StoresBeanResult)
        server.route("POST", "api/merchants/app/stores", call -> {
            String name = call.str("name");
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (!empty(name) && !s(store, "name").contains(name.trim())) continue;
                JsonObject r = new JsonObject();
                r.addProperty("storeId", s(store, "storeId"));
                r.addProperty("name", s(store, "name"));
                r.addProperty("storeName", s(store, "name"));
                r.addProperty("address", s(store, "address"));
                r.addProperty("distance", Double.isNaN(lat) ? "0" : String.valueOf(Math.round(storeDistance(store, lat, lng))));
                list.add(r);
            }
            return page(list, i(call.str("pageIndex"), 1), i(call.str("pageSize"), 10));
        });

        // a store's page: name, picture, distance and whether the customer follows it
        server.route("POST", "api/merchants/app/stores/{storeId}/home", call -> {
            JsonObject store = store(call.str("storeId"));
            JsonObject user = state.userByToken(call.token());
            double lat = d(call.str("lat")), lng = d(call.str("lng"));
            Map<String, Object> r = new HashMap<>();
            r.put("storeId", s(store, "storeId"));
            r.put("channelId", s(store, "channelId"));
            r.put("name", s(store, "name"));
            r.put("storeUrl", s(store, "storeUrl"));
            r.put("distance", Double.isNaN(lat) ? "0" : String.valueOf(Math.round(storeDistance(store, lat, lng))));
            r.put("isAllianceMember", false);
            r.put("isFocusOn", user != null && follows(s(user, "customerId")).contains(s(store, "storeId")));
            return r;
        });

        // ---- delivery addresses

        // the customer's addresses, the default first
        server.route("GET", "api/users/app/addresses", call -> {
            List<JsonObject> list = addressesOf(s(customer(call), "customerId"));
            list.sort((a, b) -> i(s(b, "isDefault"), 0) - i(s(a, "isDefault"), 0));
            return list;
        });

        server.route("GET", "api/users/app/addresses/{id}", call -> address(call));

        // a new address; the first one, or one asked to be, becomes the default
        server.route("POST", "api/users/app/addresses", call -> {
            String customerId = s(customer(call), "customerId");
            JsonObject a = new JsonObject();
            fill(a, call.obj());
            a.addProperty("id", state.nextId());
            a.addProperty("customerId", customerId);
            boolean first = addressesOf(customerId).isEmpty();
            state.list("addresses").add(a);
            if (first || i(s(a, "isDefault"), 0) == 1) makeDefault(customerId, a);
            return s(a, "id");
        });

        // changes an address; asking for the default moves it here, dropping it keeps the others as they are
        server.route("PUT", "api/users/app/addresses/{id}", call -> {
            JsonObject a = address(call);
            fill(a, call.obj());
            if (i(s(a, "isDefault"), 0) == 1) makeDefault(s(a, "customerId"), a);
            return s(a, "id");
        });

        server.route("PUT", "api/users/app/addresses/{id}/default", call -> {
            JsonObject a = address(call);
            makeDefault(s(a, "customerId"), a);
            return s(a, "id");
        });

        // deletes an address; when it was the default, the newest remaining one becomes the default
        server.route("DELETE", "api/users/app/addresses/{id}", call -> {
            JsonObject a = address(call);
            String customerId = s(a, "customerId");
            JsonArray all = state.list("addresses");
            for (int k = all.size() - 1; k >= 0; k--) if (all.get(k).getAsJsonObject() == a) all.remove(k);
            List<JsonObject> rest = addressesOf(customerId);
            if (i(s(a, "isDefault"), 0) == 1 && !rest.isEmpty()) makeDefault(customerId, rest.get(rest.size() - 1));
            return s(a, "id");
        });

        // ---- cities

        server.route("GET", "api/supports/app/cities", call -> state.list("cities"));

        // places of a city whose name or address holds the keyword (the map picker's search)
        server.route("GET", "api/supports/app/addresses/search", call -> {
            String city = call.str("city");
            String keyword = call.str("keyword");
            List<Object> list = new ArrayList<>();
            if (empty(keyword)) return list;
            for (JsonElement e : state.list("places")) {
                JsonObject place = e.getAsJsonObject();
                if (!empty(city) && !s(place, "city").equals(city.trim())) continue;
                if (s(place, "name").contains(keyword.trim()) || s(place, "address").contains(keyword.trim())) list.add(place);
            }
            return list;
        });

        server.route("GET", "api/supports/app/cities/hot", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("cities")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("hot") && c.get("hot").getAsBoolean()) list.add(cityItem(c));
            }
            return list;
        });

        server.route("GET", "api/supports/app/cities/search", call -> {
            String name = call.str("name");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : state.list("cities")) {
                JsonObject c = e.getAsJsonObject();
                if (!empty(name) && s(c, "name").contains(name.trim())) list.add(cityItem(c));
                if (c.has("districts")) {
                    for (JsonElement de : c.getAsJsonArray("districts")) {
                        JsonObject dist = de.getAsJsonObject();
                        if (!empty(name) && s(dist, "name").contains(name.trim())) list.add(cityItem(dist));
                    }
                }
            }
            return list;
        });
    }

    static JsonObject cityItem(JsonObject c) {
        JsonObject r = new JsonObject();
        r.addProperty("name", s(c, "name"));
        r.addProperty("adcode", s(c, "adcode"));
        return r;
    }

    List<String> follows(String customerId) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : state.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (customerId.equals(s(f, "customerId"))) list.add(s(f, "storeId"));
        }
        return list;
    }

    /** Categories of a store under a parent ("" = first level), each with its children. */
    List<JsonObject> children(String storeId, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.list("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!storeId.equals(s(c, "storeId")) || !parent.equals(empty(s(c, "parentCode")) ? "" : s(c, "parentCode"))) continue;
            JsonObject r = new JsonObject();
            String code = s(c, "categoryCode");
            r.addProperty("id", i(code.replaceAll("\\D", ""), 0));
            r.addProperty("name", s(c, "categoryName"));
            r.addProperty("categoryCode", code);
            r.addProperty("categoryType", s(c, "categoryType"));
            JsonArray kids = new JsonArray();
            for (JsonObject k : children(storeId, code)) kids.add(k);
            r.add("childCategory", kids);
            list.add(r);
        }
        return list;
    }
}
