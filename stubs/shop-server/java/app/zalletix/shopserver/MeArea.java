/*
 * Stand-in for the shop's API server (stubs/shop-server): the "me" area. The dashboard's customer
 * info is counted from the state (coupons held, stores followed, orders, after-sales, role
 * applications, pet cards bound); the bound phone is changed after two SMS checks; coupons are
 * claimed within their limits and listed by state (unused, used, expired) with the stores they
 * apply to; followed stores, invited people and group-leader applications are kept per customer.
 * State: users, stores, coupons, products, petCards (seed); customerCoupons, follows,
 * roleApplications, referrals, phoneChanges, roleConfig, contentDeploy.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MeArea implements ShopServer.Area {
    /** How long the check of the current phone allows binding a new one. */
    static final long PHONE_CHANGE_TTL_MS = 10 * 60 * 1000;
    /** The role id of a group leader. */
    static final int ROLE_LEADER = 2;

    @Override
    public void register(ShopServer server) {
        ShopState s = server.state;

        server.route("GET", "api/users/app/customers/info", call -> customersInfo(s, call.user()));

        server.route("GET", "api/users/app/customers/aggregate-amounts", call -> {
            JsonObject user = call.user();
            JsonObject o = new JsonObject();
            o.add("balance", numv(user, "balance"));
            o.add("points", numv(user, "points"));
            return o;
        });

        // pre-sale orders whose final payment is due (status 14), with their first products
        server.route("GET", "api/orders/app/orders/final-pay", call -> {
            String me = str(call.user(), "customerId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!me.equals(str(order, "customerId")) || (int) num(order, "orderStatus") != 14) continue;
                JsonObject row = new JsonObject();
                row.addProperty("orderNo", str(order, "orderNo"));
                row.add("deliveryType", numv(order, "deliveryType"));
                row.addProperty("finalPayEndTime", str(order, "finalPayEndTime"));
                row.add("details", details(order));
                list.add(row);
            }
            return list;
        });
        // my group-buy orders (order type 8) that are still gathering people
        server.route("GET", "api/orders/app/group-orders/mine", call -> {
            String me = str(call.user(), "customerId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!me.equals(str(order, "customerId")) || (int) num(order, "orderType") != 8 || bool(order, "groupFinish")) continue;
                JsonArray details = details(order);
                JsonObject first = details.size() > 0 ? details.get(0).getAsJsonObject() : new JsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("groupOrderNo", str(order, "groupOrderNo"));
                row.addProperty("title", str(first, "commodityName"));
                row.addProperty("commodityUrl", str(first, "commodityPic"));
                row.addProperty("endTime", str(order, "groupEndTime"));
                row.add("deliveryType", numv(order, "deliveryType"));
                list.add(row);
            }
            return list;
        });

        // ---- change the bound phone: check the current phone's code, then bind the new one
        server.route("POST", "api/users/app/customers/phone/verify", call -> {
            JsonObject user = call.user();
            if (!str(user, "phone").equals(call.str("phone"))) throw new ShopServer.ApiError("990120", "请使用当前绑定的手机号");
            AccountArea.checkCode(s, str(user, "phone"), call.str("verificationCode"));
            JsonObject change = s.find("phoneChanges", "customerId", str(user, "customerId"));
            if (change == null) {
                change = new JsonObject();
                change.addProperty("customerId", str(user, "customerId"));
                s.list("phoneChanges").add(change);
            }
            change.addProperty("verifiedAt", System.currentTimeMillis());
            return true;
        });
        server.route("POST", "api/users/app/customers/phone/bind", call -> {
            JsonObject user = call.user();
            JsonObject change = s.find("phoneChanges", "customerId", str(user, "customerId"));
            if (change == null || System.currentTimeMillis() - change.get("verifiedAt").getAsLong() > PHONE_CHANGE_TTL_MS) {
                throw new ShopServer.ApiError("990121", "请先验证原手机号");
            }
            String phone = call.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ShopServer.ApiError("990100", "手机号码不正确");
            if (s.find("users", "phone", phone) != null) throw new ShopServer.ApiError("990104", "该手机号已注册");
            AccountArea.checkCode(s, phone, call.str("verificationCode"));
            user.addProperty("phone", phone);
            s.list("phoneChanges").remove(change);
            return "绑定成功";
        });

        // ---- group leader
        server.route("GET", "api/users/app/roles/apply-config", call -> {
            JsonElement config = s.data.get("roleConfig");
            if (config != null && config.isJsonObject()) return config;
            JsonObject o = new JsonObject();
            o.addProperty("isOpen", true);
            return o;
        });
        server.route("POST", "api/users/app/roles/apply", call -> {
            JsonObject user = call.user();
            int roleId = intOf(call.str("roleId"));
            String name = call.str("name");
            if (name == null || name.trim().isEmpty()) throw new ShopServer.ApiError("990122", "请输入姓名");
            String phone = call.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ShopServer.ApiError("990100", "手机号码不正确");
            for (JsonElement e : s.list("roleApplications")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "customerId").equals(str(user, "customerId")) && a.get("roleId").getAsInt() == roleId
                        && a.get("status").getAsInt() != 2) {
                    throw new ShopServer.ApiError("990123", "您已提交过申请");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("customerId", str(user, "customerId"));
            a.addProperty("roleId", roleId);
            a.addProperty("name", name.trim());
            a.addProperty("phone", phone);
            a.addProperty("status", 0);
            a.addProperty("updateTime", now());
            s.list("roleApplications").add(a);
            return true;
        });

        server.route("GET", "api/comments/app/content-deploy", call -> s.list("contentDeploy"));

        // ---- invitations
        server.route("GET", "api/users/app/customers/share-record", call -> {
            String me = str(call.user(), "customerId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("referrals")) {
                JsonObject r = e.getAsJsonObject();
                if (!me.equals(str(r, "sharingCustomerId"))) continue;
                JsonObject invited = s.find("users", "customerId", str(r, "sharedCustomerId"));
                if (invited == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("nickName", str(invited, "nickName"));
                row.addProperty("sharedCustomerLogo", str(invited, "avatarUrl"));
                row.addProperty("registerTime", r.has("time") ? str(r, "time") : str(invited, "registerTime"));
                list.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        server.route("POST", "api/users/app/customers/sharing", call -> {
            if (!str(call.user(), "customerId").equals(call.str("sharingCustomerId"))) {
                throw new ShopServer.ApiError("990124", "分享人不正确");
            }
            return true;
        });

        // ---- followed stores
        server.route("GET", "api/users/app/follows", call -> {
            String me = str(call.user(), "customerId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (!me.equals(str(f, "customerId"))) continue;
                JsonObject store = s.find("stores", "storeId", str(f, "storeId"));
                if (store == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("storeId", str(store, "storeId"));
                row.addProperty("name", str(store, "name"));
                row.addProperty("storeUrl", str(store, "storeUrl"));
                row.addProperty("address", str(store, "address"));
                list.add(row);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        // type 1 follows the store, any other type stops following it
        server.route("POST", "api/users/app/follows/{storeId}/{type}", call -> {
            String me = str(call.user(), "customerId");
            String storeId = call.str("storeId");
            if (s.find("stores", "storeId", storeId) == null) throw new ShopServer.ApiError("990130", "门店不存在");
            JsonObject found = null;
            for (JsonElement e : s.list("follows")) {
                JsonObject f = e.getAsJsonObject();
                if (me.equals(str(f, "customerId")) && storeId.equals(str(f, "storeId"))) found = f;
            }
            if ("1".equals(call.str("type"))) {
                if (found != null) return "已关注";
                JsonObject f = new JsonObject();
                f.addProperty("customerId", me);
                f.addProperty("storeId", storeId);
                s.list("follows").add(f);
                return "关注成功";
            }
            if (found == null) throw new ShopServer.ApiError("990131", "未关注该门店");
            s.list("follows").remove(found);
            return "取消关注成功";
        });

        // ---- coupons
        server.route("POST", "api/coupons/app/customer-coupons", call -> {
            String me = str(call.user(), "customerId");
            String status = call.str("status");
            int pageIndex = Math.max(1, intOf(call.str("pageIndex")));
            int pageSize = Math.max(1, intOf(call.str("pageSize")));
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("customerCoupons")) {
                JsonObject held = e.getAsJsonObject();
                if (!me.equals(str(held, "customerId"))) continue;
                JsonObject coupon = s.find("coupons", "couponNo", str(held, "couponNo"));
                if (coupon == null || !status.equals(couponState(held, coupon))) continue;
                all.add(couponRow(held, coupon));
            }
            return page(all, pageIndex, pageSize);
        });
        server.route("GET", "api/coupons/app/coupons/{couponId}/stores", call -> {
            JsonObject coupon = null;
            for (JsonElement e : s.list("coupons")) {
                if (String.valueOf(couponId(e.getAsJsonObject())).equals(call.str("couponId"))) coupon = e.getAsJsonObject();
            }
            if (coupon == null) throw new ShopServer.ApiError("990140", "优惠券不存在");
            JsonArray stores = new JsonArray();
            JsonArray ids = storeIds(coupon);
            for (JsonElement e : s.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (ids != null && !contains(ids, str(store, "storeId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("storeId", intOf(str(store, "storeId")));
                row.addProperty("name", str(store, "name"));
                row.addProperty("address", str(store, "address"));
                row.addProperty("contactTel", str(store, "contactTel"));
                stores.add(row);
            }
            return page(stores, Math.max(1, intOf(call.str("pageIndex"))), Math.max(1, intOf(call.str("pageSize"))));
        });
        // the coupon centre: coupons that can be claimed now, each with what this customer has;
        // type 1 (the "会员专属" tab) lists the members' own coupons (member scope 2), type 2 the others
        server.route("POST", "api/coupons/app/getVipReceiveCoupons", call -> {
            JsonObject user = call.user();
            boolean members = "1".equals(call.str("type"));
            JsonArray open = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!claimable(coupon) || members != ((int) num(coupon, "vipScopeType") == 2)) continue;
                JsonObject row = coupon.deepCopy();
                row.addProperty("hasReceivedNum", received(s, str(user, "customerId"), str(coupon, "couponNo")));
                row.addProperty("validDeadline", str(coupon, "endTime"));
                // the row's style by the member types it is for: all members' coupons (scope 2) list the three, the others the ordinary one
                if (!row.has("vipType")) row.addProperty("vipType", members ? "1,2,3" : "1");
                open.add(row);
            }
            return page(open, Math.max(1, intOf(call.str("pageIndex"))), Math.max(1, intOf(call.str("pageSize"))));
        });
        // the coupons of a store to claim, of the asked (activity) types, for one of the goods when some are named
        server.route("POST", "api/coupons/app/getCanReceiveCouponList", call -> {
            JsonObject user = call.user();
            String storeId = call.str("storeId");
            JsonArray types = call.obj().has("types") ? call.obj().getAsJsonArray("types") : new JsonArray();
            JsonArray goods = call.obj().has("commodityIds") ? call.obj().getAsJsonArray("commodityIds") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!claimable(coupon)) continue;
                if (types.size() > 0 && !contains(types, str(coupon, "type"))) continue;
                if (goods.size() > 0 && !forGoods(s, coupon, goods)) continue;
                JsonArray ids = storeIds(coupon);
                if (ids != null && storeId != null && !contains(ids, storeId)) continue;
                JsonObject row = coupon.deepCopy();
                int got = received(s, str(user, "customerId"), str(coupon, "couponNo"));
                row.addProperty("hasReceivedNum", got);
                row.addProperty("isAlreadyReceived", got > 0);
                row.addProperty("validDeadline", str(coupon, "endTime"));
                list.add(row);
            }
            return list;
        });
        server.route("POST", "api/coupons/app/receive/coupon", call -> claim(s, call.user(), call.str("couponNo")));
    }

    /** The products of an order as {commodityName, commodityPic}. */
    private static JsonArray details(JsonObject order) {
        JsonArray details = new JsonArray();
        JsonElement items = order.get("commodityInfos");
        if (items != null && items.isJsonArray()) {
            for (JsonElement i : items.getAsJsonArray()) {
                JsonObject d = new JsonObject();
                d.addProperty("commodityName", str(i.getAsJsonObject(), "name"));
                d.addProperty("commodityPic", str(i.getAsJsonObject(), "picUrl"));
                details.add(d);
            }
        }
        return details;
    }

    /** Gives the customer one more of the coupon, within its stock and per-customer limit. */
    public static JsonObject claim(ShopState s, JsonObject user, String couponNo) {
        JsonObject coupon = couponNo == null ? null : s.find("coupons", "couponNo", couponNo);
        if (coupon == null) throw new ShopServer.ApiError("990140", "优惠券不存在");
        if (expired(coupon)) throw new ShopServer.ApiError("990141", "优惠券已过期");
        int num = (int) num(coupon, "num");
        int getNum = (int) num(coupon, "getNum");
        if (num > 0 && getNum >= num) throw new ShopServer.ApiError("990142", "可领取数量不足");
        String me = str(user, "customerId");
        int had = received(s, me, couponNo);
        int limit = (int) num(coupon, "limitNum");
        if (had > 0 && (!bool(coupon, "allowedRepeat") || (limit > 0 && had >= limit))) {
            throw new ShopServer.ApiError("990143", "领取数量已达上限");
        }
        JsonObject held = new JsonObject();
        held.addProperty("customerId", me);
        held.addProperty("couponNo", couponNo);
        held.addProperty("couponDetailNo", couponNo + "-" + s.nextId());
        held.addProperty("used", false);
        held.addProperty("receiveTime", now());
        s.list("customerCoupons").add(held);
        coupon.addProperty("getNum", getNum + 1);
        JsonObject o = new JsonObject();
        o.addProperty("couponNo", couponNo);
        o.addProperty("num", num);
        o.addProperty("getNum", getNum + 1);
        o.addProperty("limitNum", limit);
        o.addProperty("hasReceivedNum", had + 1);
        o.addProperty("allowedRepeat", bool(coupon, "allowedRepeat"));
        return o;
    }

    /** "0" unused, "1" used, "3" expired (the "未使用" tab asks for "0", "已使用" for "1"). */
    static String couponState(JsonObject held, JsonObject coupon) {
        if (bool(held, "used")) return "1";
        return expired(coupon) ? "3" : "0";
    }

    private static JsonObject couponRow(JsonObject held, JsonObject coupon) {
        JsonObject row = new JsonObject();
        row.addProperty("couponId", couponId(coupon));
        row.addProperty("couponNo", str(coupon, "couponNo"));
        row.addProperty("couponDetailNo", str(held, "couponDetailNo"));
        row.addProperty("couponName", str(coupon, "couponName"));
        row.add("requiredMoney", numv(coupon, "requiredMoney"));
        row.add("discountMoney", numv(coupon, "discountMoney"));
        row.addProperty("startTime", str(coupon, "startTime"));
        row.addProperty("endTime", str(coupon, "endTime"));
        row.addProperty("remark", str(coupon, "remark"));
        row.addProperty("label", str(coupon, "label"));
        row.add("commodityScopeType", numv(coupon, "commodityScopeType"));
        row.addProperty("commodityScopeName", coupon.has("commodityScopeName") ? str(coupon, "commodityScopeName") : "全部商品");
        row.addProperty("storeScopeType", storeIds(coupon) != null ? 1 : 0);
        row.add("vipScopeType", numv(coupon, "vipScopeType"));
        row.add("couponSendTypeId", numv(coupon, "couponSendTypeId"));
        row.addProperty("useStore", !coupon.has("useStore") || bool(coupon, "useStore"));
        return row;
    }

    /** The dashboard's counters and the customer's VIP data. */
    static JsonObject customersInfo(ShopState s, JsonObject user) {
        String me = str(user, "customerId");
        JsonObject o = new JsonObject();
        int favorites = 0;
        for (JsonElement e : s.list("follows")) if (me.equals(str(e.getAsJsonObject(), "customerId"))) favorites++;
        int unused = 0;
        for (JsonElement e : s.list("customerCoupons")) {
            JsonObject held = e.getAsJsonObject();
            JsonObject coupon = s.find("coupons", "couponNo", str(held, "couponNo"));
            if (me.equals(str(held, "customerId")) && coupon != null && "0".equals(couponState(held, coupon))) unused++;
        }
        int finished = 0, unfinished = 0, group = 0, toComment = 0, backs = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (!me.equals(str(order, "customerId"))) continue;
            int status = (int) num(order, "orderStatus");
            if (status == 6) toComment++;
            if (status == 13) backs++;
            if (status == 7 || status == 6 || status == 9) finished++;
            else if (status != 2 && status != 10) unfinished++;
            if ((int) num(order, "orderType") == 8) group++;
        }
        o.addProperty("favorites", favorites);
        o.addProperty("coupons", unused);
        o.addProperty("commentNum", toComment);
        o.addProperty("orderBackNum", backs);
        o.add("savingMoney", numv(user, "economicalMoney"));
        o.addProperty("isOpenIntegralMall", true);
        o.addProperty("hasBindPetCard", !str(user, "phone").isEmpty() && s.find("petCards", "boundTo", str(user, "phone")) != null);
        JsonObject couponInfo = new JsonObject();
        couponInfo.addProperty("availableNum", unused);
        couponInfo.addProperty("remindText", unused > 0 ? "您有" + unused + "张优惠券可用" : "");
        o.add("couponCustomerInfo", couponInfo);
        JsonObject account = new JsonObject();
        account.add("balance", numv(user, "balance"));
        account.add("bonusPoints", numv(user, "points"));
        account.add("commission", numv(user, "commission"));
        account.addProperty("havePaymentCode", user.has("payPassword"));
        o.add("customerAccountVo", account);
        JsonArray roles = new JsonArray();
        for (JsonElement e : s.list("roleApplications")) {
            JsonObject a = e.getAsJsonObject();
            if (!me.equals(str(a, "customerId"))) continue;
            JsonObject r = new JsonObject();
            r.addProperty("roleId", a.get("roleId").getAsInt());
            r.addProperty("status", a.get("status").getAsInt());
            r.addProperty("updateTime", str(a, "updateTime"));
            roles.add(r);
        }
        o.add("roleApplyStatus", roles);
        JsonObject orders = new JsonObject();
        orders.addProperty("finishNum", finished);
        orders.addProperty("unFinishNum", unfinished);
        orders.addProperty("groupOrderNum", group);
        o.add("orders", orders);
        JsonObject vip = new JsonObject();
        vip.addProperty("customerId", me);
        vip.addProperty("avatar", str(user, "avatarUrl"));
        vip.addProperty("phone", str(user, "phone"));
        vip.addProperty("nickName", str(user, "nickName"));
        vip.addProperty("birthday", str(user, "birthday"));
        vip.addProperty("vipCard", str(user, "vipCard"));
        vip.add("points", numv(user, "points"));
        vip.addProperty("roleId", str(user, "roleId"));
        String vipType = str(user, "customerVipType");
        if (vipType.isEmpty() && user.get("vipType") instanceof JsonObject) vipType = str(user.getAsJsonObject("vipType"), "vipType");
        vip.addProperty("customerVipType", vipType.isEmpty() ? "1" : vipType);
        vip.addProperty("vipTypeId", vipType.isEmpty() ? "1" : vipType);
        vip.addProperty("expireTime", str(user, "vipExpireTime"));
        vip.add("economicalMoney", numv(user, "economicalMoney"));
        vip.addProperty("isTrial", bool(user, "isTrial"));
        o.add("customerVipInfoDto", vip);
        return o;
    }

    /** The coupon's id: its own, else the number in its couponNo ("CP100" is 100). */
    static int couponId(JsonObject coupon) {
        if (coupon.has("couponId")) return intOf(str(coupon, "couponId"));
        String digits = str(coupon, "couponNo").replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The stores a coupon is limited to (storeIds, or its one storeId), or null for all stores. */
    static JsonArray storeIds(JsonObject coupon) {
        if (coupon.has("storeIds") && coupon.get("storeIds").isJsonArray()) return coupon.getAsJsonArray("storeIds");
        if (!str(coupon, "storeId").isEmpty()) {
            JsonArray ids = new JsonArray();
            ids.add(str(coupon, "storeId"));
            return ids;
        }
        return null;
    }

    /**
     * Whether the coupon holds for one of the goods (commodityIds): a coupon for all goods
     * (commodity scope 1) does, another one when its storeCommodityIds hold one of theirs.
     */
    private static boolean forGoods(ShopState s, JsonObject coupon, JsonArray commodityIds) {
        if (!coupon.has("commodityScopeType") || (int) num(coupon, "commodityScopeType") == 1) return true;
        JsonArray scope = coupon.has("storeCommodityIds") ? coupon.getAsJsonArray("storeCommodityIds") : new JsonArray();
        for (JsonElement e : s.list("products")) {
            JsonObject product = e.getAsJsonObject();
            if (contains(commodityIds, str(product, "commodityId")) && contains(scope, str(product, "storeCommodityId"))) return true;
        }
        return false;
    }

    private static boolean claimable(JsonObject coupon) {
        int num = (int) num(coupon, "num");
        return !expired(coupon) && (num <= 0 || num(coupon, "getNum") < num);
    }

    static boolean expired(JsonObject coupon) {
        String end = str(coupon, "endTime");
        if (end.isEmpty()) return false;
        try {
            String pattern = end.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(end.replace('.', '-'));
            if (end.length() <= 10) d = new Date(d.getTime() + 24L * 3600 * 1000);
            return d.before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    public static int received(ShopState s, String customerId, String couponNo) {
        int n = 0;
        for (JsonElement e : s.list("customerCoupons")) {
            JsonObject held = e.getAsJsonObject();
            if (customerId.equals(str(held, "customerId")) && couponNo.equals(str(held, "couponNo"))) n++;
        }
        return n;
    }

    private static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.addProperty("pageIndex", pageIndex);
        o.addProperty("pageSize", pageSize);
        o.add("list", list);
        return o;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) if (e.getAsString().equals(id)) return true;
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The field's number as stored (0 when absent), for answers. */
    static JsonElement numv(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() ? e.deepCopy() : new com.google.gson.JsonPrimitive(0);
    }

    static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()));
    }

    static int intOf(String v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
