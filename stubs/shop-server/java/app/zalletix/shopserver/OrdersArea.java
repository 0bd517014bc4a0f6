/*
 * Stand-in for the shop's API server (stubs/shop-server): orders, after-sales, express and
 * reviews. State: "orders" (written by CartOrderArea at submit, or seeded), "orderBacks"
 * (after-sales records), "comments" (reviews), "refundReasons", "expressCompanies" (seed), and
 * "carts" (buy again adds to it in CartOrderArea's shape).
 * Order status: 1 unpaid, 2 cancelled, 3 paid (to ship), 5 shipped (to receive), 6 received
 * (to review), 13 in after-sales. A self-pickup order may be split into "packages", each picked
 * up on its own (receiveTime set once picked up). After-sales record status: 8 waiting for the shop
 * (a refund) or for the return parcel (a return), 9 parcel sent (waiting for the refund), 12
 * cancelled by the buyer.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrdersArea implements ShopServer.Area {

    private ShopState state;

    @Override
    public void register(ShopServer server) {
        state = server.state;
        server.route("POST", "api/orders/app/orders/list", this::list);
        server.route("GET", "api/orders/app/orders/{orderNo}/detail", this::detail);
        server.route("GET", "api/orders/app/orders/{orderNo}/self-pick-back-time", this::selfPickBackTime);
        server.route("GET", "api/orders/app/orders/{orderNo}/deposit", this::deposit);
        server.route("PUT", "api/orders/app/orders/{orderNo}/cancel", this::cancel);
        server.route("PUT", "api/orders/app/orders/{orderNo}/receipt", this::receipt);
        server.route("POST", "api/shop-carts/app/shop-carts/batch", this::buyAgain);
        server.route("GET", "api/orders/app/express/{expressNo}/traces", this::traces);
        server.route("GET", "api/orders/app/delivery/{expressNo}/position", this::position);
        server.route("GET", "api/orders/app/express/companies", this::companies);
        server.route("POST", "api/orders/app/express/update", this::sendReturnParcel);
        server.route("GET", "api/orders/app/order-backs/reasons", call -> reasons());
        server.route("GET", "api/orders/app/order-backs/refundable/{orderNo}", this::refundable);
        server.route("POST", "api/orders/app/order-backs", this::apply);
        server.route("GET", "api/orders/app/order-backs", this::backs);
        server.route("GET", "api/orders/app/order-backs/{orderBackId}", this::backDetail);
        server.route("PUT", "api/orders/app/order-backs/{orderBackId}/cancel", this::cancelBack);
        server.route("GET", "api/comments/app/orders", this::commentOrders);
        server.route("POST", "api/comments/app/comments", this::saveComment);
        server.route("GET", "api/comments/app/comments/{orderId}", this::commentDetail);
        server.route("GET", "api/comments/app/count", this::commentCount);
        server.route("GET", "api/coupons/app/coupon-package/{orderNo}", this::couponPackage);
        server.route("GET", "api/orders/app/groups/{groupOrderNo}/share", this::groupShare);
    }

    // ---- orders

    private static final List<Integer> IN_PROGRESS = Arrays.asList(1, 3, 4, 5, 7, 8, 9, 13, 14);
    private static final List<Integer> DONE = Arrays.asList(2, 6);
    /** The names of the pay channels, as the order detail shows them. */
    private static final Map<String, String> PAY_TYPE_NAMES = new LinkedHashMap<>();
    static {
        PAY_TYPE_NAMES.put("BALANCE", "余额");
        PAY_TYPE_NAMES.put("INTEGRAL", "积分");
        PAY_TYPE_NAMES.put("CARD_PAY", "宠物卡");
        PAY_TYPE_NAMES.put("WXPAY", "微信");
        PAY_TYPE_NAMES.put("ALIPAY", "支付宝");
    }

    /** The user's orders of one state (5 all, 1 in progress, 2 done; group tabs 7/14/8), newest first, paged. */
    private Object list(ShopServer.Call call) {
        JsonObject user = call.user();
        int state = toInt(call.str("orderState"), 5);
        String orderType = call.str("orderType");
        String groupFinish = call.str("isGroupFinish");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(user)) {
            int status = i(o, "orderStatus");
            if (orderType != null && !orderType.equals(s(o, "orderType"))) continue;
            if (groupFinish != null && !groupFinish.equals(String.valueOf(i(o, "groupFinish")))) continue;
            boolean keep;
            switch (state) {
                case 1: keep = IN_PROGRESS.contains(status); break;
                case 2: keep = DONE.contains(status); break;
                case 7: keep = status == 1; break;
                case 14: keep = status == 3; break;
                case 8: keep = status == 5; break;
                default: keep = true;
            }
            if (keep) found.add(o);
        }
        found.sort((a, b) -> Long.compare(l(b, "createMillis"), l(a, "createMillis")));
        return page(found, call, this::listItem);
    }

    private JsonObject listItem(JsonObject o) {
        JsonObject item = new JsonObject();
        for (String f : new String[]{"orderId", "orderNo", "orderTypeName", "createTime", "orderAmount", "groupOrderNo", "specDesc"}) {
            item.addProperty(f, s(o, f));
        }
        // a deposit presale's two payments and the window of the second
        for (String f : new String[]{"depositMoney", "finalMoney", "finalPayStartTime", "finalPayEndTime"}) item.addProperty(f, s(o, f));
        for (String f : new String[]{"orderType", "orderStatus", "deliveryType", "groupFinish", "groupNum", "outboundStatus", "invoiceStatus"}) {
            item.addProperty(f, i(o, f));
        }
        item.addProperty("isEvaluate", evaluated(o) ? 1 : 0);
        item.add("store", o.get("store"));
        if (i(o, "deliveryType") == 3) {
            // the pickup window, which the list holds against the time to tell of a late pickup
            JsonArray picks = new JsonArray();
            picks.add(window(delivery(o)));
            item.add("selfPickUpInfo", picks);
        }
        JsonArray infos = new JsonArray();
        for (JsonElement e : arr(o, "commodityInfos")) infos.add(commodity(e.getAsJsonObject()));
        item.add("commodityInfos", infos);
        if (o.has("usedCoupon")) item.add("usedCoupon", o.get("usedCoupon"));
        item.addProperty("multiPackage", arr(o, "packages").size() > 1);
        item.addProperty("unfinishedPackageNum", unfinishedPackages(o));
        item.addProperty("type", 0);
        return item;
    }

    /**
     * A group order's group: its size, the people it still needs and its members, from the group's
     * record, else from the group's paid orders.
     */
    private JsonObject groupInfo(JsonObject o) {
        JsonObject group = state.find("groups", "groupOrderNo", s(o, "groupOrderNo"));
        JsonArray members = group != null ? group.getAsJsonArray("processGroupDetailVoList") : paidMembers(s(o, "groupOrderNo"));
        JsonObject info = new JsonObject();
        info.addProperty("groupOrderNo", s(o, "groupOrderNo"));
        info.addProperty("groupNumber", i(o, "groupNum"));
        info.addProperty("needPeopleNum", group != null ? i(group, "needPeopleNum") : Math.max(0, i(o, "groupNum") - members.size()));
        info.add("processGroupDetailVoList", members);
        return info;
    }

    /** The buyers of a group's paid orders (neither unpaid nor cancelled), as its member list shows them. */
    private JsonArray paidMembers(String groupOrderNo) {
        JsonArray members = new JsonArray();
        for (JsonElement e : state.list("orders")) {
            JsonObject m = e.getAsJsonObject();
            if (!groupOrderNo.equals(s(m, "groupOrderNo")) || i(m, "orderStatus") == 1 || i(m, "orderStatus") == 2) continue;
            JsonObject user = state.find("users", "customerId", s(m, "customerId"));
            JsonObject member = new JsonObject();
            member.addProperty("customerLogo", or(s(user, "avatarUrl"), ""));
            member.addProperty("memberName", s(user, "nickName"));
            member.addProperty("joinTime", s(m, "payTime"));
            members.add(member);
        }
        return members;
    }

    /**
     * The freight the confirmation sent (otherFeeDetail), with the base fee the detail shows: a
     * supplier's freight (C2M) comes without one, so it is the freight the order was charged.
     */
    private static String feeDetail(JsonObject o) {
        if (s(o, "otherFeeDetail") == null) return null;
        JsonObject fee = new com.google.gson.Gson().fromJson(s(o, "otherFeeDetail"), JsonObject.class);
        if (fee != null && !fee.has("baseFee")) fee.addProperty("baseFee", s(o, "freight"));
        return fee == null ? null : fee.toString();
    }

    /** The delivery the confirmation sent with the order (empty when it sent none). */
    private static JsonObject delivery(JsonObject o) {
        return o.has("delivery") && o.get("delivery").isJsonObject() ? o.getAsJsonObject("delivery") : new JsonObject();
    }

    /** The booked window of the delivery or pickup. */
    private static JsonObject window(JsonObject dl) {
        JsonObject w = new JsonObject();
        w.addProperty("bespokeTimeFrom", s(dl, "bespokeTimeFrom"));
        w.addProperty("bespokeTimeTo", s(dl, "bespokeTimeTo"));
        return w;
    }

    private static JsonObject commodity(JsonObject c) {
        JsonObject info = new JsonObject();
        for (String f : new String[]{"commodityId", "storeCommodityId", "commodityNo", "name", "picUrl", "price", "finalPrice", "specDesc"}) {
            info.addProperty(f, s(c, f));
        }
        info.addProperty("count", i(c, "count"));
        info.addProperty("gift", "true".equals(s(c, "isGift")) || "true".equals(s(c, "gift")));
        return info;
    }

    private Object detail(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        JsonObject d = new JsonObject();
        for (String f : new String[]{"orderId", "orderNo", "createTime", "payTime", "orderFee", "buyerRemark", "groupOrderNo"}) {
            d.addProperty(f, s(o, f));
        }
        d.addProperty("orderType", i(o, "orderType"));
        d.addProperty("orderStatus", i(o, "orderStatus"));
        d.addProperty("deliveryType", String.valueOf(i(o, "deliveryType")));
        if (s(o, "groupOrderNo") != null) {
            d.addProperty("isGroupFinish", i(o, "groupFinish"));
            d.add("groupInfo", groupInfo(o));
        }
        d.addProperty("isEvaluate", evaluated(o) ? 1 : 0);
        d.addProperty("itemTotalWeight", "0");
        d.addProperty("otherFeeDetail", feeDetail(o));
        JsonObject store = new JsonObject();
        JsonObject seedStore = state.find("stores", "storeId", s(o.getAsJsonObject("store"), "storeId"));
        store.addProperty("storeId", s(o.getAsJsonObject("store"), "storeId"));
        store.addProperty("storeNo", s(o.getAsJsonObject("store"), "storeNo"));
        store.addProperty("name", s(o.getAsJsonObject("store"), "name"));
        if (seedStore != null) {
            store.addProperty("storeAddress", s(seedStore, "address"));
            store.addProperty("storeContact", s(seedStore, "phone"));
            store.addProperty("latitude", toDouble(s(seedStore, "lat")));
            store.addProperty("longitude", toDouble(s(seedStore, "lng")));
        }
        d.add("store", store);
        JsonObject a = o.has("address") && o.get("address").isJsonObject() ? o.getAsJsonObject("address") : null;
        if (a != null) {
            JsonObject address = new JsonObject();
            address.addProperty("id", s(a, "id"));
            address.addProperty("consigneeName", s(a, "name"));
            address.addProperty("consigneePhone", s(a, "mobile"));
            address.addProperty("address", (s(a, "area") == null ? "" : s(a, "area")) + (s(a, "address") == null ? "" : s(a, "address")));
            address.addProperty("latitude", toDouble(s(a, "lat")));
            address.addProperty("longitude", toDouble(s(a, "lng")));
            d.add("address", address);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(o, "commodityInfos")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = commodity(c);
            item.addProperty("orderDetailId", s(c, "orderDetailId") != null ? s(c, "orderDetailId") : s(c, "commodityId"));
            item.addProperty("count", String.valueOf(i(c, "count")));
            item.addProperty("orderFee", money(new BigDecimal(or(s(c, "finalPrice"), "0")).multiply(BigDecimal.valueOf(i(c, "count")))));
            item.addProperty("integral", s(c, "integral"));
            items.add(item);
        }
        d.add("orderItems", items);
        JsonArray splits = new JsonArray();
        JsonObject split = new JsonObject();
        split.addProperty("outboundStatus", i(o, "outboundStatus"));
        split.addProperty("finishTime", s(o, "finishTime"));
        JsonObject express = new JsonObject();
        express.addProperty("supplierName", s(o.getAsJsonObject("store"), "name"));
        JsonArray infos = new JsonArray();
        if (s(o, "expressNo") != null) {
            JsonObject info = new JsonObject();
            info.addProperty("expressCompany", s(o, "expressCompany"));
            info.addProperty("expressNo", s(o, "expressNo"));
            infos.add(info);
        }
        express.add("infos", infos);
        split.add("expressInfo", express);
        JsonObject dl = delivery(o);
        JsonObject pick = window(dl);
        // the buyer who picks the goods up, as the confirmation sent them
        pick.addProperty("customerName", s(dl, "buyerName"));
        pick.addProperty("customerPhone", s(dl, "buyerPhone"));
        split.add("selfPickUpInfo", pick);
        // the store's own delivery: the booked window and the rider once one carries it
        JsonObject city = window(dl);
        if (s(o, "riderLat") != null) {
            city.addProperty("deliveryId", s(o, "orderNo"));
            city.addProperty("courierName", or(s(o, "courierName"), ""));
            city.addProperty("courierPhone", or(s(o, "courierPhone"), ""));
        }
        split.add("cityDeliveryInfo", city);
        splits.add(split);
        d.add("orderSplits", splits);
        if (arr(o, "packages").size() > 1) d.add("orderPackage", packages(o));
        JsonArray pays = new JsonArray();
        if (s(o, "payChannel") != null) {
            JsonObject pay = new JsonObject();
            // the name of the way it was paid, from the channel the order was paid with
            pay.addProperty("payTypeName", PAY_TYPE_NAMES.getOrDefault(s(o, "payChannel"), s(o, "payChannel")));
            pay.addProperty("payMoney", s(o, "orderAmount"));
            pays.add(pay);
        }
        d.add("orderPayInfos", pays);
        JsonArray discounts = new JsonArray();
        if (o.has("usedCoupon")) discounts.add(o.get("usedCoupon"));
        d.add("usedCoupons", discounts);
        JsonObject back = openBack(o);
        d.addProperty("haveOrderBack", back == null ? "0" : "1");
        if (back != null) {
            JsonObject vo = new JsonObject();
            vo.addProperty("orderBackId", s(back, "orderBackId"));
            vo.addProperty("backType", i(back, "backType"));
            vo.addProperty("status", i(back, "status"));
            vo.addProperty("totalNum", String.valueOf(i(back, "totalNum")));
            d.add("orderBackVo", vo);
        }
        // after-sales stays open on a received order while goods are left to send back
        boolean left = false;
        for (JsonElement e : arr(o, "commodityInfos")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "count") > returned(o, s(c, "commodityId"))) left = true;
        }
        d.addProperty("refundFlag", i(o, "orderStatus") == 6 && back == null && left);
        return d;
    }

    /** The packages an order was split into for pickup, each with its goods; the ones not picked up are counted. */
    private JsonObject packages(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(o, "packages")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("packageName", s(p, "packageName"));
            view.addProperty("packageStatusLabel", s(p, "receiveTime") == null ? "待提货" : "已提货");
            view.addProperty("receiveTime", s(p, "receiveTime"));
            JsonArray goods = new JsonArray();
            for (JsonElement g : arr(p, "goods")) {
                JsonObject c = line(o, s(g.getAsJsonObject(), "commodityId"));
                JsonObject item = new JsonObject();
                item.addProperty("commodityName", s(c, "name"));
                item.addProperty("commodityUrl", s(c, "picUrl"));
                item.addProperty("purchasePrice", s(c, "finalPrice"));
                item.addProperty("purchaseNum", i(g.getAsJsonObject(), "count"));
                goods.add(item);
            }
            view.add("commodityList", goods);
            list.add(view);
        }
        JsonObject r = new JsonObject();
        r.addProperty("notSendPackageNum", unfinishedPackages(o));
        r.add("packageList", list);
        return r;
    }

    private static int unfinishedPackages(JsonObject o) {
        int n = 0;
        for (JsonElement e : arr(o, "packages")) if (s(e.getAsJsonObject(), "receiveTime") == null) n++;
        return n;
    }

    /**
     * When a self-pickup order not picked up is refunded: the shop's days after the pickup window
     * (generalConfig.selfPickOrderCancelDays) and the time they end.
     */
    private Object selfPickBackTime(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        JsonObject dl = delivery(o);
        int days = i(state.data.getAsJsonObject("generalConfig"), "selfPickOrderCancelDays");
        JsonObject vo = new JsonObject();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            vo.addProperty("overTime", s(dl, "bespokeTimeTo") == null ? null : format.format(new Date(format.parse(s(dl, "bespokeTimeTo")).getTime() + days * 86_400_000L)));
        } catch (java.text.ParseException e) {
            throw new ShopServer.ApiError("MS086002", "提货时间有误");
        }
        vo.addProperty("overDays", String.valueOf(days));
        return vo;
    }

    private Object deposit(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        JsonObject d = new JsonObject();
        d.addProperty("depositMoney", or(s(o, "depositMoney"), "0.00"));
        d.addProperty("finalMoney", or(s(o, "finalMoney"), s(o, "orderAmount")));
        for (String f : new String[]{"reduceMoney", "preSale", "depositPayTime", "finalPayStartTime", "finalPayEndTime"}) d.addProperty(f, s(o, f));
        d.addProperty("depositPay", i(o, "orderStatus") != 1);
        d.addProperty("finalPay", i(o, "orderStatus") != 1 && i(o, "orderStatus") != 14);
        return d;
    }

    /** An unpaid order is cancelled and its goods go back to stock. */
    private Object cancel(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        if (i(o, "orderStatus") != 1) throw new ShopServer.ApiError("MS083002", "订单状态已变更，不能取消");
        cancelled(o);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", s(o, "orderNo"));
        r.addProperty("orderStatus", 2);
        return r;
    }

    /** The order is cancelled and its goods go back to stock. */
    private void cancelled(JsonObject o) {
        o.addProperty("orderStatus", 2);
        for (JsonElement e : arr(o, "commodityInfos")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject sku = sku(s(c, "commodityId"));
            if (sku != null) sku.addProperty("stock", i(sku, "stock") + i(c, "count"));
        }
    }

    /** An order left unpaid past its time to pay is cancelled by the shop ("超时订单自动取消"). */
    private JsonObject expired(JsonObject o) {
        if (i(o, "orderStatus") == 1 && l(o, "createMillis") + CartOrderArea.PAY_MINUTES * 60_000 < System.currentTimeMillis()) {
            cancelled(o);
        }
        return o;
    }

    /** A shipped order is received: it moves on to review. */
    private Object receipt(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        if (i(o, "orderStatus") != 5) throw new ShopServer.ApiError("MS083003", "订单未发货，不能确认收货");
        o.addProperty("orderStatus", 6);
        o.addProperty("finishTime", now());
        return "SUCCESS";
    }

    /** Buy again: each {commodityId, storeId, quantity} goes into the cart (added to a line already there). */
    private Object buyAgain(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonArray result = new JsonArray();
        if (call.body == null || !call.body.isJsonArray()) throw new ShopServer.ApiError("400", "没有商品");
        for (JsonElement e : call.body.getAsJsonArray()) {
            JsonObject want = e.getAsJsonObject();
            String commodityId = s(want, "commodityId");
            int quantity = Math.max(1, i(want, "quantity"));
            JsonObject product = product(commodityId);
            if (product == null) continue;
            JsonObject item = null;
            for (JsonElement c : state.list("carts")) {
                JsonObject x = c.getAsJsonObject();
                if (s(user, "customerId").equals(s(x, "customerId")) && commodityId.equals(s(x, "commodityId"))) item = x;
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("itemId", state.nextId());
                item.addProperty("customerId", s(user, "customerId"));
                item.addProperty("storeId", or(s(want, "storeId"), s(product, "storeId")));
                item.addProperty("commodityId", commodityId);
                item.addProperty("storeCommodityId", storeCommodityId(product, commodityId));
                item.addProperty("quantity", 0);
                state.list("carts").add(item);
            }
            item.addProperty("quantity", i(item, "quantity") + quantity);
            JsonObject r = new JsonObject();
            r.addProperty("itemId", s(item, "itemId"));
            r.addProperty("commodityId", commodityId);
            r.addProperty("quantity", i(item, "quantity"));
            result.add(r);
        }
        return result;
    }

    // ---- express

    private Object traces(ShopServer.Call call) {
        JsonObject o = byExpressNo(call.user(), call.str("expressNo"));
        JsonObject d = new JsonObject();
        d.addProperty("expressCompany", s(o, "expressCompany"));
        d.addProperty("expressCompanyNo", s(o, "expressNo"));
        d.addProperty("estimatedDeliveryTime", s(o, "estimatedDeliveryTime"));
        JsonArray traces = new JsonArray();
        for (JsonElement e : arr(o, "expressTraces")) traces.add(e);
        d.add("traces", traces);
        return d;
    }

    private Object position(ShopServer.Call call) {
        JsonObject o = byExpressNo(call.user(), call.str("expressNo"));
        JsonObject p = new JsonObject();
        p.addProperty("lat", toDouble(s(o, "riderLat")));
        p.addProperty("lng", toDouble(s(o, "riderLng")));
        return p;
    }

    private Object companies(ShopServer.Call call) {
        String name = call.str("name");
        JsonArray r = new JsonArray();
        for (JsonElement e : state.list("expressCompanies")) {
            if (name == null || name.isEmpty() || s(e.getAsJsonObject(), "name").contains(name)) r.add(e);
        }
        return r;
    }

    /** The buyer sends the return parcel of a return: the record waits for the refund. */
    private Object sendReturnParcel(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject back = state.find("orderBacks", "orderBackNo", call.str("orderBackNo"));
        if (back == null || !s(user, "customerId").equals(s(back, "customerId"))) throw new ShopServer.ApiError("MS084001", "售后单不存在");
        if (i(back, "status") != 8 && i(back, "status") != 9) throw new ShopServer.ApiError("MS084002", "当前状态不能填写退货物流");
        JsonArray infos = call.obj().has("expressInfos") ? call.obj().getAsJsonArray("expressInfos") : new JsonArray();
        if (infos.size() == 0 || s(infos.get(0).getAsJsonObject(), "expressNo") == null || s(infos.get(0).getAsJsonObject(), "expressNo").isEmpty()) {
            throw new ShopServer.ApiError("MS084003", "请填写快递单号");
        }
        back.add("expressInfos", infos);
        back.addProperty("status", 9);
        return "SUCCESS";
    }

    // ---- after-sales

    private Object reasons() {
        JsonArray r = new JsonArray();
        for (JsonElement e : state.list("refundReasons")) {
            JsonObject one = new JsonObject();
            one.addProperty(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "name"));
            r.add(one);
        }
        return r;
    }

    private Object refundable(ShopServer.Call call) {
        JsonObject o = order(call.user(), call.str("orderNo"));
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(o, "commodityInfos")) {
            JsonObject c = e.getAsJsonObject();
            int left = i(c, "count") - returned(o, s(c, "commodityId"));
            JsonObject item = new JsonObject();
            item.addProperty("commodityId", s(c, "commodityId"));
            item.addProperty("storeCommodityId", s(c, "storeCommodityId"));
            item.addProperty("storeCommoditySkuId", s(c, "commodityId"));
            item.addProperty("orderDetailId", s(c, "commodityId"));
            item.addProperty("name", s(c, "name"));
            item.addProperty("picUrl", s(c, "picUrl"));
            item.addProperty("specDesc", s(c, "specDesc"));
            item.addProperty("vipPrice", s(c, "finalPrice"));
            item.addProperty("refundableCount", left);
            item.addProperty("refundedCount", i(c, "count") - left);
            items.add(item);
        }
        JsonObject r = new JsonObject();
        r.add("refundOrderItemList", items);
        return r;
    }

    /**
     * An after-sales application. applyBackType 1 refunds a paid order that is not shipped yet
     * (whole order); 0 returns chosen goods of a shipped or received order, within the quantities
     * not returned yet. A reason is required.
     */
    private Object apply(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject m = call.obj();
        JsonObject o = order(user, s(m, "orderNo"));
        if (s(m, "backReason") == null || s(m, "backReason").isEmpty()) throw new ShopServer.ApiError("MS084004", "请选择售后原因");
        if (openBack(o) != null) throw new ShopServer.ApiError("MS084005", "该订单已有进行中的售后");
        int status = i(o, "orderStatus");
        int applyBackType = i(m, "applyBackType");
        JsonArray goods = new JsonArray();
        BigDecimal fee = BigDecimal.ZERO;
        int total = 0;
        if (applyBackType == 1) {
            if (status != 3) throw new ShopServer.ApiError("MS084006", "订单当前状态不能申请退款");
            for (JsonElement e : arr(o, "commodityInfos")) {
                JsonObject c = e.getAsJsonObject();
                goods.add(backGoods(c, i(c, "count")));
                total += i(c, "count");
            }
            fee = new BigDecimal(or(s(o, "orderAmount"), "0"));
        } else {
            if (status != 5 && status != 6) throw new ShopServer.ApiError("MS084006", "订单当前状态不能申请售后");
            JsonArray wanted = m.has("backCommodities") && m.get("backCommodities").isJsonArray() ? m.getAsJsonArray("backCommodities") : new JsonArray();
            if (wanted.size() == 0) throw new ShopServer.ApiError("MS084007", "请选择售后商品");
            for (JsonElement e : wanted) {
                JsonObject w = e.getAsJsonObject();
                JsonObject c = line(o, or(s(w, "orderDetailId"), s(w, "storeCommoditySkuId")));
                int count = i(w, "count");
                if (c == null || count <= 0 || count > i(c, "count") - returned(o, s(c, "commodityId"))) {
                    throw new ShopServer.ApiError("MS084008", "售后数量超出可退数量");
                }
                goods.add(backGoods(c, count));
                total += count;
                fee = fee.add(new BigDecimal(or(s(c, "finalPrice"), "0")).multiply(BigDecimal.valueOf(count)));
            }
        }
        JsonObject back = new JsonObject();
        String id = state.nextId();
        back.addProperty("orderBackId", id);
        back.addProperty("orderBackNo", "RB" + id);
        back.addProperty("orderNo", s(o, "orderNo"));
        back.addProperty("customerId", s(user, "customerId"));
        back.addProperty("storeId", s(o.getAsJsonObject("store"), "storeId"));
        back.addProperty("storeName", s(o.getAsJsonObject("store"), "name"));
        back.addProperty("deliveryType", i(o, "deliveryType"));
        back.addProperty("backType", applyBackType == 1 ? 1 : 0);
        back.addProperty("status", 8);
        back.addProperty("createTime", now());
        back.addProperty("createMillis", System.currentTimeMillis());
        back.addProperty("orderBackReason", reasonName(s(m, "backReason")));
        back.addProperty("remark", s(m, "remark"));
        back.addProperty("orderBackUrl", s(m, "order_back_url"));
        back.addProperty("refundFee", money(fee));
        // what the goods come to, without the order's freight
        back.addProperty("refundProFee", money(applyBackType == 1 ? fee.subtract(new BigDecimal(or(s(o, "freight"), "0"))).max(BigDecimal.ZERO) : fee));
        back.addProperty("totalNum", total);
        back.addProperty("orderStatusBefore", status);
        back.add("orderBackCommodityList", goods);
        JsonObject seedStore = state.find("stores", "storeId", s(back, "storeId"));
        JsonObject supplier = new JsonObject();
        supplier.addProperty("name", s(back, "storeName"));
        supplier.addProperty("contactName", seedStore == null ? "" : s(seedStore, "name"));
        supplier.addProperty("contactTel", seedStore == null ? "" : s(seedStore, "phone"));
        supplier.addProperty("address", seedStore == null ? "" : s(seedStore, "address"));
        back.add("supplierInfo", supplier);
        state.list("orderBacks").add(back);
        o.addProperty("orderStatus", 13);
        return s(back, "orderBackNo");
    }

    private static JsonObject backGoods(JsonObject c, int count) {
        JsonObject g = new JsonObject();
        g.addProperty("commodityId", s(c, "commodityId"));
        g.addProperty("commodityName", s(c, "name"));
        g.addProperty("commodityUrl", s(c, "picUrl"));
        g.addProperty("specDesc", s(c, "specDesc"));
        g.addProperty("price", s(c, "finalPrice"));
        g.addProperty("num", count);
        return g;
    }

    /** The user's after-sales records, of one order when the first parameter names one. */
    private Object backs(ShopServer.Call call) {
        JsonObject user = call.user();
        String orderNo = call.str("orderNo");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.list("orderBacks")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(user, "customerId").equals(s(b, "customerId"))) continue;
            if (orderNo != null && !orderNo.isEmpty() && !orderNo.equals(s(b, "orderNo"))) continue;
            found.add(b);
        }
        found.sort((a, b) -> Long.compare(l(b, "createMillis"), l(a, "createMillis")));
        return page(found, call, b -> {
            JsonObject r = backView(b);
            StringBuilder names = new StringBuilder();
            StringBuilder pics = new StringBuilder();
            for (JsonElement g : arr(b, "orderBackCommodityList")) {
                names.append(names.length() == 0 ? "" : ",").append(s(g.getAsJsonObject(), "commodityName"));
                pics.append(pics.length() == 0 ? "" : ",").append(or(s(g.getAsJsonObject(), "commodityUrl"), ""));
            }
            r.addProperty("commodityNames", names.toString());
            r.addProperty("commodityPictures", pics.toString());
            r.addProperty("totalNum", String.valueOf(i(b, "totalNum")));
            return r;
        });
    }

    private Object backDetail(ShopServer.Call call) {
        return backView(back(call.user(), call.str("orderBackId")));
    }

    private static JsonObject backView(JsonObject b) {
        JsonObject r = b.deepCopy();
        r.remove("customerId");
        r.remove("createMillis");
        r.remove("orderStatusBefore");
        return r;
    }

    /** The buyer withdraws an application still open: the order returns to its former state. */
    private Object cancelBack(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject back = back(user, call.str("orderBackId"));
        int status = i(back, "status");
        if (status != 8 && status != 9) throw new ShopServer.ApiError("MS084009", "售后单当前状态不能撤销");
        back.addProperty("status", 12);
        JsonObject o = order(user, s(back, "orderNo"));
        o.addProperty("orderStatus", i(back, "orderStatusBefore"));
        return "SUCCESS";
    }

    // ---- reviews

    /** Received orders waiting for a review (isEvaluate 0) or reviewed (1). */
    private Object commentOrders(ShopServer.Call call) {
        JsonObject user = call.user();
        boolean evaluated = "1".equals(call.str("isEvaluate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : mine(user)) {
            if (i(o, "orderStatus") == 6 && evaluated(o) == evaluated) found.add(o);
        }
        found.sort((a, b) -> Long.compare(l(b, "createMillis"), l(a, "createMillis")));
        return page(found, call, this::listItem);
    }

    /** Stores a review of a received order (scores 1..5) and marks the order reviewed. */
    private Object saveComment(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject m = call.obj();
        JsonObject o = order(user, s(m, "orderNo"));
        if (i(o, "orderStatus") != 6) throw new ShopServer.ApiError("MS085001", "订单未完成，不能评价");
        if (evaluated(o)) throw new ShopServer.ApiError("MS085002", "订单已评价");
        JsonArray comments = m.has("commodityComments") && m.get("commodityComments").isJsonArray() ? m.getAsJsonArray("commodityComments") : new JsonArray();
        for (JsonElement e : comments) {
            int score = i(e.getAsJsonObject(), "score");
            if (score < 1 || score > 5) throw new ShopServer.ApiError("MS085003", "请为商品评分");
        }
        JsonObject comment = m.deepCopy();
        comment.addProperty("customerId", s(user, "customerId"));
        comment.addProperty("orderId", s(o, "orderId"));
        comment.addProperty("createTime", now());
        state.list("comments").add(comment);
        o.addProperty("isEvaluate", 1);
        return true;
    }

    private Object commentDetail(ShopServer.Call call) {
        JsonObject user = call.user();
        JsonObject c = null;
        for (JsonElement e : state.list("comments")) {
            JsonObject x = e.getAsJsonObject();
            if (call.str("orderId").equals(s(x, "orderId")) && s(user, "customerId").equals(s(x, "customerId"))) c = x;
        }
        if (c == null) throw new ShopServer.ApiError("MS085004", "评价不存在");
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", s(c, "orderNo"));
        r.addProperty("storeName", s(c, "storeName"));
        JsonObject orderComment = new JsonObject();
        for (String f : new String[]{"item1", "item2", "item3", "item4", "item5"}) orderComment.addProperty(f, i(c, f));
        orderComment.addProperty("content", s(c, "storeCommentContent"));
        r.add("orderComment", orderComment);
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(c, "commodityComments")) {
            JsonObject x = e.getAsJsonObject();
            JsonObject y = new JsonObject();
            y.addProperty("commodityName", s(x, "commodityName"));
            y.addProperty("score", i(x, "score"));
            y.addProperty("content", s(x, "content"));
            y.addProperty("anonymity", i(x, "anonymity") == 1);
            // the app sends its photos as one "url1,url2," string and reads them back as a list
            JsonArray imgs = new JsonArray();
            for (String url : or(s(x, "imgList"), "").split(",")) if (!url.trim().isEmpty()) imgs.add(url.trim());
            y.add("imgList", imgs);
            list.add(y);
        }
        r.add("commodityComments", list);
        return r;
    }

    /** How many received orders are reviewed and how many wait for a review. */
    private Object commentCount(ShopServer.Call call) {
        int done = 0;
        int waiting = 0;
        for (JsonObject o : mine(call.user())) {
            if (i(o, "orderStatus") != 6) continue;
            if (evaluated(o)) done++;
            else waiting++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("hasCommented", done);
        r.addProperty("hasNotComment", waiting);
        return r;
    }

    /** The order's coupon package to share (CartOrderArea.couponPackage); status 0 when it has none. */
    private Object couponPackage(ShopServer.Call call) {
        JsonObject r = CartOrderArea.couponPackage(state, order(call.user(), call.str("orderNo")));
        if (r != null) return r;
        r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("hasReceiveNum", 0);
        r.addProperty("canReceiveNum", 0);
        return r;
    }

    /** A group buy to share: its goods, price and the members still needed (paid members count). */
    private Object groupShare(ShopServer.Call call) {
        call.user();
        String groupOrderNo = call.str("groupOrderNo");
        JsonObject first = null;
        int members = 0;
        for (JsonElement e : state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!groupOrderNo.equals(s(o, "groupOrderNo"))) continue;
            if (first == null) first = o;
            if (i(o, "orderStatus") != 1 && i(o, "orderStatus") != 2) members++;
        }
        if (first == null) throw new ShopServer.ApiError("MS087001", "拼团不存在");
        JsonObject c = arr(first, "commodityInfos").get(0).getAsJsonObject();
        JsonObject r = new JsonObject();
        r.addProperty("commodityId", s(c, "commodityId"));
        r.addProperty("storeCommodityId", s(c, "storeCommodityId"));
        r.addProperty("commodityName", s(c, "name"));
        r.addProperty("commodityUrl", s(c, "picUrl"));
        r.addProperty("finalPrice", s(c, "finalPrice"));
        r.addProperty("needPeopleNum", Math.max(0, i(first, "groupNum") - members));
        return r;
    }

    // ---- helpers

    private List<JsonObject> mine(JsonObject user) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : state.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (s(user, "customerId").equals(s(o, "customerId"))) r.add(expired(o));
        }
        return r;
    }

    private JsonObject order(JsonObject user, String orderNo) {
        JsonObject o = orderNo == null ? null : state.find("orders", "orderNo", orderNo);
        if (o == null || !s(user, "customerId").equals(s(o, "customerId"))) throw new ShopServer.ApiError("MS082010", "订单不存在");
        return expired(o);
    }

    private JsonObject byExpressNo(JsonObject user, String expressNo) {
        for (JsonObject o : mine(user)) if (expressNo != null && expressNo.equals(s(o, "expressNo"))) return o;
        throw new ShopServer.ApiError("MS086001", "暂无物流信息");
    }

    private JsonObject back(JsonObject user, String orderBackId) {
        JsonObject b = orderBackId == null ? null : state.find("orderBacks", "orderBackId", orderBackId);
        if (b == null || !s(user, "customerId").equals(s(b, "customerId"))) throw new ShopServer.ApiError("MS084001", "售后单不存在");
        return b;
    }

    /** The order's after-sales record still open (not cancelled, not finished), or null. */
    private JsonObject openBack(JsonObject o) {
        for (JsonElement e : state.list("orderBacks")) {
            JsonObject b = e.getAsJsonObject();
            if (s(o, "orderNo").equals(s(b, "orderNo")) && Arrays.asList(8, 9).contains(i(b, "status"))) return b;
        }
        return null;
    }

    /** How many of one goods of the order are in after-sales records not cancelled. */
    private int returned(JsonObject o, String commodityId) {
        int n = 0;
        for (JsonElement e : state.list("orderBacks")) {
            JsonObject b = e.getAsJsonObject();
            if (!s(o, "orderNo").equals(s(b, "orderNo")) || i(b, "status") == 12) continue;
            for (JsonElement g : arr(b, "orderBackCommodityList")) {
                if (commodityId.equals(s(g.getAsJsonObject(), "commodityId"))) n += i(g.getAsJsonObject(), "num");
            }
        }
        return n;
    }

    private static JsonObject line(JsonObject o, String commodityId) {
        for (JsonElement e : arr(o, "commodityInfos")) {
            if (commodityId != null && commodityId.equals(s(e.getAsJsonObject(), "commodityId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private String reasonName(String id) {
        JsonObject r = state.find("refundReasons", "id", id);
        return r == null ? id : s(r, "name");
    }

    private static boolean evaluated(JsonObject o) {
        String v = s(o, "isEvaluate");
        return "1".equals(v) || "true".equals(v);
    }

    /** A product by its commodity id or by one of its SKUs' ids. */
    private JsonObject product(String commodityId) {
        for (JsonElement e : state.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (commodityId.equals(s(p, "commodityId"))) return p;
            for (JsonElement k : arr(p, "skus")) {
                JsonObject sku = k.getAsJsonObject();
                if (commodityId.equals(s(sku, "skuId")) || commodityId.equals(s(sku, "commodityId"))) return p;
            }
        }
        return null;
    }

    private JsonObject sku(String commodityId) {
        JsonObject p = commodityId == null ? null : product(commodityId);
        if (p == null) return null;
        for (JsonElement k : arr(p, "skus")) {
            JsonObject sku = k.getAsJsonObject();
            if (commodityId.equals(s(sku, "skuId")) || commodityId.equals(s(sku, "commodityId"))) return sku;
        }
        return p;
    }

    private static String storeCommodityId(JsonObject p, String commodityId) {
        for (JsonElement k : arr(p, "skus")) {
            JsonObject sku = k.getAsJsonObject();
            if (commodityId.equals(s(sku, "skuId")) || commodityId.equals(s(sku, "commodityId"))) return s(sku, "storeCommodityId");
        }
        return s(p, "storeCommodityId");
    }

    private interface View {
        JsonObject of(JsonObject o);
    }

    private static Object page(List<JsonObject> all, ShopServer.Call call, View view) {
        int pageIndex = Math.max(1, toInt(call.str("pageIndex"), 1));
        int pageSize = Math.max(1, toInt(call.str("pageSize"), 10));
        JsonArray list = new JsonArray();
        for (int k = (pageIndex - 1) * pageSize; k < Math.min(all.size(), pageIndex * pageSize); k++) list.add(view.of(all.get(k)));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("total", all.size());
        r.put("pageIndex", pageIndex);
        r.put("list", list);
        return r;
    }

    private static JsonArray arr(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    static String s(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return null;
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String name) {
        return toInt(s(o, name), 0);
    }

    private static long l(JsonObject o, String name) {
        String v = s(o, name);
        try {
            return v == null ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int toInt(String v, int otherwise) {
        try {
            return v == null ? otherwise : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double toDouble(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String or(String v, String otherwise) {
        return v == null ? otherwise : v;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
