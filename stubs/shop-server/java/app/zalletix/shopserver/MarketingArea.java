/*
 * Stand-in for the shop's API server (stubs/shop-server): promotions (discount, money-off,
 * presale, flash sale) with their commodities, group-buy details and live rooms (enter, likes,
 * messages, commodities, the rooms' pictures).
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketingArea implements ShopServer.Area {

    @Override
    public void register(ShopServer server) {
        ShopState state = server.state;
        // a presale's or a round's times are set from the server's clock at its start, the seed giving them in days from then ("days")
        for (JsonElement e : state.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("days")) continue;
            for (Map.Entry<String, JsonElement> d : p.getAsJsonObject("days").entrySet()) {
                p.addProperty(d.getKey(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(state.now() + d.getValue().getAsLong() * 86_400_000L)));
            }
        }

        // the promotions of one kind in a store, as the activity pages' tabs
        server.route("POST", "api/promotions/app/promotion/list", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject p : promotions(state, call.str("storeId"), call.str("promotionType"), call.str("promotionIds"))) {
                Map<String, Object> item = new HashMap<>();
                item.put("promotionId", p.get("promotionId").getAsInt());
                item.put("promotionName", p.get("name").getAsString());
                list.add(item);
            }
            return page(list, intOr(call.str("pageIndex"), 1), intOr(call.str("pageSize"), 10));
        });

        // the promotions of a store (rounds of the spike and gift pages), filtered by type and status
        server.route("POST", "api/promotions/app/promotions", call -> {
            List<Object> list = new ArrayList<>();
            String status = call.str("status");
            // the spike page names them type and promotionIds, the special-goods pages promotionType and ids
            String type = call.str("type") != null ? call.str("type") : call.str("promotionType");
            String ids = call.str("promotionIds") != null ? call.str("promotionIds") : call.str("ids");
            for (JsonObject p : promotions(state, call.str("storeId"), type, ids)) {
                if (status == null || status.equals(p.get("status").getAsString())) list.add(entity(p));
            }
            Map<String, Object> result = new HashMap<>();
            result.put("list", list);
            result.put("storeId", call.str("storeId"));
            return result;
        });

        // the flash-sale rounds of a store
        server.route("POST", "api/promotions/app/spike/list", call -> {
            JsonElement ids = call.obj().get("promotionIdList");
            String idList = ids == null || !ids.isJsonArray() ? null : join(ids.getAsJsonArray());
            List<Object> list = new ArrayList<>();
            for (JsonObject p : promotions(state, call.str("storeId"), call.str("type"), idList)) list.add(entity(p));
            return list;
        });

        // who joined a running group buy of the store lately, newest first (the pages' rolling tips)
        server.route("GET", "api/promotions/app/group-buys/ongoing", call -> {
            List<Object> list = new ArrayList<>();
            JsonArray groups = state.list("groups");
            int number = intOr(call.str("number"), 10);
            for (int i = groups.size() - 1; i >= 0 && list.size() < number; i--) {
                JsonObject g = groups.get(i).getAsJsonObject();
                JsonObject p = state.find("promotions", "promotionId", g.get("promotionId").getAsString());
                if (p == null || !p.get("storeId").getAsString().equals(call.str("storeId"))) continue;
                for (JsonElement m : g.getAsJsonArray("processGroupDetailVoList")) {
                    if (list.size() >= number) break;
                    Map<String, Object> tip = new HashMap<>();
                    tip.put("name", m.getAsJsonObject().get("memberName").getAsString() + " 正在拼团");
                    tip.put("imageUrl", m.getAsJsonObject().get("customerLogo").getAsString());
                    list.add(tip);
                }
            }
            return list;
        });

        // one page of a promotion's commodities, at the promotion's price
        server.route("POST", "api/promotions/app/promotion/commodities", call -> {
            JsonObject p = promotion(state, call.str("promotionId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("commodities")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject product = product(state, c.get("storeCommodityId").getAsString());
                product.addProperty("finalPrice", c.get("promotionPrice").getAsString());
                product.addProperty("promotionId", p.get("promotionId").getAsInt());
                product.addProperty("stock", c.get("stock").getAsInt());
                list.add(product);
            }
            return page(list, intOr(call.str("pageIndex"), 1), intOr(call.str("pageSize"), 10));
        });

        // one page of a promotion's commodities as the discount and money-off pages list them
        server.route("POST", "api/promotions/app/promotion/commodity/list", call -> {
            JsonObject p = promotion(state, call.str("promotionId"));
            List<Object> list = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("commodities")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject product = state.find("products", "storeCommodityId", c.get("storeCommodityId").getAsString());
                Map<String, Object> item = new HashMap<>();
                item.put("commodityId", skuId(product, c.get("storeCommodityId").getAsString()));
                item.put("storeCommodityId", product.get("storeCommodityId").getAsString());
                item.put("storeId", product.get("storeId").getAsString());
                item.put("commodityName", product.get("commodityName").getAsString());
                item.put("commodityImgUrl", product.get("commodityUrl").getAsString());
                item.put("originPrice", product.get("finalPrice").getAsString());
                item.put("promotionStock", c.get("stock").getAsInt());
                Map<String, String> priceMap = new HashMap<>();
                priceMap.put("1", c.get("promotionPrice").getAsString());
                item.put("priceMap", priceMap);
                BigDecimal origin = new BigDecimal(product.get("finalPrice").getAsString());
                BigDecimal now = new BigDecimal(c.get("promotionPrice").getAsString());
                item.put("discount", now.multiply(BigDecimal.TEN).divide(origin, 1, BigDecimal.ROUND_HALF_UP).toPlainString());
                if (p.has("fullAmount")) {
                    item.put("fullAmount", p.get("fullAmount").getAsString());
                    item.put("cutAmount", p.get("cutAmount").getAsString());
                }
                list.add(item);
            }
            return page(list, intOr(call.str("pageIndex"), 1), intOr(call.str("pageSize"), 10));
        });

        // a group of a group-buy order: its commodity, leader, members and the people still needed
        server.route("GET", "api/orders/app/groups/{orderGroupNo}", call -> {
            JsonObject group = state.find("groups", "groupOrderNo", call.str("orderGroupNo"));
            if (group == null) throw new ShopServer.ApiError("990501", "拼团不存在");
            return group;
        });

        // entering a live room counts the viewer and answers the room
        server.route("POST", "api/lives/app/enter", call -> {
            JsonObject live = live(state, call);
            live.addProperty("memberNum", String.valueOf(Integer.parseInt(live.get("memberNum").getAsString()) + 1));
            JsonObject room = live.deepCopy();
            room.remove("storeCommodityIds");
            room.remove("messages");
            // the room's pull stream and its background picture, kept on this server
            room.addProperty("livePath", server.baseUrl() + live.get("livePath").getAsString());
            room.addProperty("backgroundPic", server.baseUrl() + live.get("backgroundPic").getAsString());
            return room;
        });

        // a picture of the seed data (a live room's background), as its bytes
        server.route("GET", "pictures/{name}", call -> {
            try (java.io.InputStream in = MarketingArea.class.getResourceAsStream("/pictures/" + call.str("name"))) {
                if (in == null) throw new ShopServer.ApiError("404", "图片不存在");
                return new ShopServer.Binary(java.net.URLConnection.guessContentTypeFromName(call.str("name")), ShopServer.readAll(in));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });

        server.route("POST", "api/lives/app/leave", call -> {
            JsonObject live = state.find("lives", "liveId", call.str("id"));
            if (live == null) throw new ShopServer.ApiError("990601", "直播间不存在");
            live.addProperty("memberNum", String.valueOf(Math.max(0, Integer.parseInt(live.get("memberNum").getAsString()) - 1)));
            return "success";
        });

        // the commodities a live room sells, as the viewer's store offers them
        server.route("POST", "api/lives/app/commodities", call -> {
            JsonObject live = live(state, call);
            List<Object> commodities = new ArrayList<>();
            for (JsonElement e : live.getAsJsonArray("storeCommodityIds")) {
                commodities.add(product(state, e.getAsString()));
            }
            Map<String, Object> result = new HashMap<>();
            result.put("commodities", commodities);
            return result;
        });

        // a viewer's message, kept in the room's message list
        server.route("POST", "api/lives/app/msg", call -> {
            JsonObject live = live(state, call);
            JsonObject user = call.user();
            JsonObject msg = call.obj().getAsJsonObject("msg");
            JsonObject kept = new JsonObject();
            kept.add("customerId", user.get("customerId"));
            kept.add("text", msg.getAsJsonObject("msgContent").get("text"));
            if (!live.has("messages")) live.add("messages", new JsonArray());
            live.getAsJsonArray("messages").add(kept);
            return "success";
        });

        // a like adds one and answers the room's count
        server.route("POST", "api/lives/app/like", call -> {
            JsonObject live = live(state, call);
            int likes = Integer.parseInt(live.get("likeNum").getAsString()) + 1;
            live.addProperty("likeNum", String.valueOf(likes));
            return likes;
        });
    }

    // ---- group buy (the product page and the access check call these)

    /** The running group-buy promotion of a store commodity, or null. */
    private static JsonObject groupPromotion(ShopState state, String storeCommodityId) {
        for (JsonElement e : state.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if ("8".equals(p.get("type").getAsString()) && p.get("status").getAsInt() == 2 && commodity(p, storeCommodityId) != null) return p;
        }
        return null;
    }

    private static JsonObject commodity(JsonObject promotion, String storeCommodityId) {
        for (JsonElement e : promotion.getAsJsonArray("commodities")) {
            if (e.getAsJsonObject().get("storeCommodityId").getAsString().equals(storeCommodityId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean ended(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    /** A group-buy commodity's detail: at the group price, the single price beside it, whether it may be bought alone. */
    static void groupBuyDetail(ShopState state, JsonObject detail) {
        String storeCommodityId = detail.get("storeCommodityId").getAsString();
        JsonObject p = groupPromotion(state, storeCommodityId);
        if (p == null) return;
        for (JsonElement e : detail.getAsJsonArray("promotionSummaryInfos")) {
            JsonObject info = e.getAsJsonObject();
            if (info.has("groupBuyInfo")) info.getAsJsonObject("groupBuyInfo").addProperty("buyType", p.get("buyType").getAsBoolean());
        }
        detail.addProperty("singlePurchasePrice", detail.get("finalPrice").getAsString());
        detail.addProperty("finalPrice", commodity(p, storeCommodityId).get("promotionPrice").getAsString());
    }

    /** May this customer join the group: open, not full, not ended, its promotion running, not in it yet. */
    static boolean mayJoin(ShopState state, String groupOrderNo, String customerId) {
        JsonObject g = state.find("groups", "groupOrderNo", groupOrderNo);
        if (g == null || g.get("needPeopleNum").getAsInt() <= 0 || ended(g.get("endTime").getAsString())) return false;
        JsonObject p = state.find("promotions", "promotionId", g.get("promotionId").getAsString());
        if (p == null || p.get("status").getAsInt() != 2) return false;
        for (JsonElement m : g.getAsJsonArray("processGroupDetailVoList")) {
            if (m.getAsJsonObject().get("customerId").getAsString().equals(customerId)) return false;
        }
        return true;
    }

    private static List<JsonObject> promotions(ShopState state, String storeId, String type, String ids) {
        List<String> wanted = ids == null || ids.trim().isEmpty() ? null : Arrays.asList(ids.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (storeId != null && !storeId.equals(p.get("storeId").getAsString())) continue;
            if (type != null && !type.isEmpty() && !type.equals(p.get("type").getAsString())) continue;
            if (wanted != null && !wanted.contains(p.get("promotionId").getAsString())) continue;
            found.add(p);
        }
        return found;
    }

    /** A commodity as the goods lists show it: without its SKUs, with the store's promotions it is in. */
    private static JsonObject product(ShopState state, String storeCommodityId) {
        JsonObject product = state.find("products", "storeCommodityId", storeCommodityId).deepCopy();
        JsonArray skus = product.has("skus") ? product.remove("skus").getAsJsonArray() : new JsonArray();
        if (skus.size() > 1) {
            // a commodity of several specs is chosen on its detail page
            Map<String, List<String>> specs = new java.util.LinkedHashMap<>();
            for (JsonElement sku : skus) {
                for (JsonElement v : sku.getAsJsonObject().getAsJsonArray("specNameValues")) {
                    String name = v.getAsJsonObject().get("specName").getAsString();
                    specs.computeIfAbsent(name, k -> new ArrayList<>()).add(v.getAsJsonObject().get("specValue").getAsString());
                }
            }
            List<Object> specInfo = new ArrayList<>();
            for (Map.Entry<String, List<String>> e : specs.entrySet()) {
                Map<String, Object> info = new HashMap<>();
                info.put("specName", e.getKey());
                info.put("specValues", e.getValue());
                specInfo.add(info);
            }
            product.add("specInfo", ShopServer.GSON.toJsonTree(specInfo));
        }
        JsonArray infos = new JsonArray();
        for (JsonElement e : state.list("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("storeId").getAsString().equals(product.get("storeId").getAsString())) continue;
            for (JsonElement ce : p.getAsJsonArray("commodities")) {
                JsonObject c = ce.getAsJsonObject();
                if (!storeCommodityId.equals(c.get("storeCommodityId").getAsString())) continue;
                JsonObject info = new JsonObject();
                info.addProperty("promotionId", p.get("promotionId").getAsInt());
                info.addProperty("promotionType", Integer.parseInt(p.get("type").getAsString()));
                info.addProperty("promotionName", p.get("name").getAsString());
                info.addProperty("tag", p.get("tag").getAsString());
                info.addProperty("label", p.get("tag").getAsString());
                info.addProperty("status", p.get("status").getAsInt());
                info.addProperty("startTime", p.get("startTime").getAsString());
                info.addProperty("endTime", p.get("endTime").getAsString());
                info.addProperty("restStock", c.get("stock").getAsInt());
                infos.add(info);
            }
        }
        product.add("promotionSummaryInfos", infos);
        return product;
    }

    /** The SKU a promotion sells (the one of this store commodity id), as the cart adds it. */
    private static String skuId(JsonObject product, String storeCommodityId) {
        if (product.has("skus")) {
            for (JsonElement e : product.getAsJsonArray("skus")) {
                JsonObject sku = e.getAsJsonObject();
                if (storeCommodityId.equals(sku.get("storeCommodityId").getAsString())) return sku.get("skuId").getAsString();
            }
        }
        return product.get("commodityId").getAsString();
    }

    private static JsonObject promotion(ShopState state, String promotionId) {
        JsonObject p = state.find("promotions", "promotionId", promotionId);
        if (p == null) throw new ShopServer.ApiError("990301", "活动不存在");
        return p;
    }

    private static Map<String, Object> entity(JsonObject p) {
        Map<String, Object> item = new HashMap<>();
        for (String key : new String[]{"name", "tag", "startTime", "endTime"}) item.put(key, p.get(key).getAsString());
        item.put("promotionId", p.get("promotionId").getAsInt());
        item.put("status", p.get("status").getAsInt());
        return item;
    }

    private static JsonObject live(ShopState state, ShopServer.Call call) {
        JsonObject room = call.obj().getAsJsonObject("live");
        JsonObject live = room == null ? null : state.find("lives", "liveId", room.get("id").getAsString());
        if (live == null) throw new ShopServer.ApiError("990601", "直播间不存在");
        return live;
    }

    /** One page of a list, in the paging shape the client reads (CategoryCommoditiesResult). */
    static Map<String, Object> page(List<Object> all, int pageIndex, int pageSize) {
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        Map<String, Object> page = new HashMap<>();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        page.put("total", all.size());
        page.put("pages", (all.size() + pageSize - 1) / pageSize);
        page.put("list", all.subList(from, Math.min(all.size(), from + pageSize)));
        return page;
    }

    private static int intOr(String value, int fallback) {
        return value == null ? fallback : (int) Double.parseDouble(value);
    }

    private static String join(JsonArray array) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : array) sb.append(sb.length() == 0 ? "" : ",").append(e.getAsString());
        return sb.toString();
    }
}
