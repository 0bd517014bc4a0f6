/*
 * Stand-in for the shop's API server (stubs/shop-server): the wallet area. The balance (yuan, on
 * the user) moves with its trades; recharge orders are created unpaid; prepaid recharge cards and
 * pet cards are checked by number and password; points come from the daily sign-in; invoices are
 * applied for once per paid order; membership is bought or activated with a code; commission is
 * withdrawn up to what may be withdrawn. State: the seed's users and orders, and rechargeRules,
 * rechargeOrders, rechargeCards, balanceTrades, balanceCodes, petCards, petCardTrades,
 * integralConfig, integralSigns, integralRecords, integralMall, invoices, vipPrices,
 * vipActivationCodes, commissionAccounts, commissionOrders, withdrawals, banks, bankCards.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WalletArea implements ShopServer.Area {
    private final Random random = new Random();

    @Override
    public void register(ShopServer server) {
        ShopState s = server.state;

        // ---- balance
        server.route("GET", "api/balances/app/account/balance", call -> balance(own(call), null));
        server.route("GET", "api/balances/app/account/pay-code", call -> {
            JsonObject user = own(call);
            String code = String.format("%06d%012d", random.nextInt(1000000), Math.abs(random.nextLong()) % 1000000000000L);
            JsonObject c = new JsonObject();
            c.addProperty("customerId", str(user, "customerId"));
            c.addProperty("balanceCode", code);
            c.addProperty("issuedAt", System.currentTimeMillis());
            s.list("balanceCodes").add(c);
            JsonObject result = balance(user, code);
            result.addProperty("barCodeUrl", call.baseUrl() + "api/balances/app/account/pay-code/" + code + "/bar");
            result.addProperty("qrCodeUrl", call.baseUrl() + "api/balances/app/account/pay-code/" + code + "/qr");
            return result;
        });
        // the pictures of an issued pay code: a CODE-128 bar code ("bar") or a QR code ("qr")
        server.route("GET", "api/balances/app/account/pay-code/{code}/{kind}", call -> {
            if (s.find("balanceCodes", "balanceCode", call.str("code")) == null) throw new ShopServer.ApiError("404", "付款码不存在");
            boolean bar = "bar".equals(call.str("kind"));
            return png(call.str("code"), bar ? BarcodeFormat.CODE_128 : BarcodeFormat.QR_CODE, bar ? 600 : 400, bar ? 160 : 400);
        });
        server.route("GET", "api/balances/app/account/trades", call -> {
            JsonObject user = own(call);
            String type = call.str("type");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.list("balanceTrades")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "customerId").equals(str(user, "customerId"))) continue;
                boolean spend = "2".equals(str(t, "type")) || "3".equals(str(t, "type"));
                if ("1".equals(type) && spend || "2".equals(type) && !spend) continue;
                rows.add(0, t);
            }
            return page(rows, call);
        });
        server.route("GET", "api/balances/app/account/password", call -> {
            if (str(call.user(), "payPassword").isEmpty()) throw new ShopServer.ApiError("990201", "未设置支付密码");
            return "已设置";
        });

        // ---- pay password: arrives as RSA(MD5(password)), kept as the MD5
        server.route("PUT", "api/balances/app/account/setPassword", call -> {
            JsonObject user = own(call);
            AccountArea.checkCode(s, str(user, "phone"), call.str("validCode"));
            user.addProperty("payPassword", payPassword(call.str("password")));
            return "支付密码设置成功";
        });
        server.route("PUT", "api/balances/app/account/updatePassword", call -> {
            JsonObject user = own(call);
            if (!payPassword(call.str("originalBalancePassword")).equalsIgnoreCase(str(user, "payPassword"))) {
                throw new ShopServer.ApiError("990202", "原支付密码错误");
            }
            user.addProperty("payPassword", payPassword(call.str("password")));
            return "支付密码修改成功";
        });

        // ---- recharge
        server.route("GET", "api/balances/app/recharge/rules", call -> {
            JsonObject rules = s.data.has("rechargeRules") ? s.data.getAsJsonObject("rechargeRules") : new JsonObject();
            JsonObject result = new JsonObject();
            result.add("feedbackAmountRules", rules.has("rules") ? rules.get("rules") : new JsonArray());
            result.add("remark", rules.get("remark"));
            return result;
        });
        server.route("POST", "api/orders/app/orders/balance-account-recharge", call -> {
            JsonObject user = call.user();
            JsonElement body = call.body;
            if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) throw new ShopServer.ApiError("990210", "参数错误");
            JsonObject recharge = body.getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("balanceAccountRecharge");
            // the amount comes in fen and must be one of the channel's recharge amounts (yuan)
            BigDecimal amount = money(recharge == null ? null : str(recharge, "amount")).movePointLeft(2);
            if (amount.signum() <= 0) throw new ShopServer.ApiError("990210", "请选择充值金额");
            JsonObject rules = s.data.has("rechargeRules") ? s.data.getAsJsonObject("rechargeRules") : new JsonObject();
            boolean allowed = !rules.has("rules") || rules.getAsJsonArray("rules").size() == 0;
            for (JsonElement e : rules.has("rules") ? rules.getAsJsonArray("rules") : new JsonArray()) {
                if (money(str(e.getAsJsonObject(), "rechargeAmount")).compareTo(amount) == 0) allowed = true;
            }
            if (!allowed) throw new ShopServer.ApiError("990214", "充值金额不正确");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "R" + s.nextId());
            order.addProperty("customerId", str(user, "customerId"));
            order.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.addProperty("status", "UNPAID");
            s.list("rechargeOrders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", str(order, "orderNo"));
            return result;
        });
        // paying a recharge order: a trade of the channel, whose SDK answers; the trade stays unpaid
        // until the channel says otherwise (the billing stand-ins never do)
        server.route("POST", "api/orders/app/orders/pay/balance-recharge/{orderNo}", call -> {
            JsonObject order = s.find("rechargeOrders", "orderNo", call.str("orderNo"));
            if (order == null || !str(order, "customerId").equals(str(call.user(), "customerId"))) throw new ShopServer.ApiError("990215", "充值订单不存在");
            if (!"UNPAID".equals(str(order, "status"))) throw new ShopServer.ApiError("990216", "充值订单已支付");
            if (str(call.obj(), "payChannel").isEmpty()) throw new ShopServer.ApiError("990217", "请选择支付方式");
            order.addProperty("tradeNo", "T" + s.nextId());
            order.addProperty("payChannel", call.str("payChannel"));
            JsonObject result = new JsonObject();
            result.addProperty("tradeNo", str(order, "tradeNo"));
            result.addProperty("orderNo", str(order, "orderNo"));
            result.addProperty("payChannel", str(order, "payChannel"));
            return result;
        });
        server.route("GET", "api/orders/app/orders/pay/trades/{tradeNo}", call -> {
            JsonObject order = s.find("rechargeOrders", "tradeNo", call.str("tradeNo"));
            if (order == null || !str(order, "customerId").equals(str(call.user(), "customerId"))) throw new ShopServer.ApiError("990218", "交易不存在");
            return str(order, "status");
        });

        // ---- prepaid recharge cards
        server.route("GET", "api/balances/app/recharge-card/{cardNo}", call -> {
            call.user();
            JsonObject card = usableCard(s, call.str("cardNo"));
            JsonObject result = new JsonObject();
            result.addProperty("cardAmount", str(card, "amount"));
            return result;
        });
        server.route("POST", "api/balances/app/recharge-card", call -> {
            JsonObject user = own(call);
            JsonObject card = usableCard(s, call.str("rechargeCardNo"));
            if (!str(card, "password").equals(call.str("rechargeCardPassword"))) {
                throw new ShopServer.ApiError("990212", "充值卡密码错误");
            }
            card.addProperty("used", true);
            BigDecimal amount = money(str(card, "amount"));
            credit(s, user, amount, "1", "充值卡充值");
            JsonObject result = new JsonObject();
            result.addProperty("rechargeCardAmount", amount.toPlainString());
            return result;
        });

        // ---- pet cards
        server.route("GET", "api/balances/app/pet-cards", call -> {
            JsonObject user = own(call);
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.list("petCards")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "boundTo").equals(str(user, "phone"))) cards.add(petCard(c));
            }
            return cards;
        });
        server.route("POST", "api/balances/app/pet-cards/bind", call -> {
            JsonObject user = own(call);
            JsonObject card = s.find("petCards", "strCardNo", call.str("strCardNo"));
            if (card == null || !str(card, "password").equals(call.str("strBindPassword"))) {
                throw new ShopServer.ApiError("990221", "卡号或密码错误");
            }
            if (!str(card, "boundTo").isEmpty()) throw new ShopServer.ApiError("990222", "该卡已被绑定");
            card.addProperty("boundTo", str(user, "phone"));
            card.addProperty("bindTime", now("yyyy-MM-dd HH:mm:ss"));
            return petCard(card);
        });
        server.route("POST", "api/balances/app/pet-cards/trades", call -> {
            JsonObject user = own(call);
            JsonObject card = s.find("petCards", "strCardNo", call.str("strCardNo"));
            if (card == null || !str(card, "boundTo").equals(str(user, "phone"))) throw new ShopServer.ApiError("990223", "卡不存在");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.list("petCardTrades")) {
                if (str(e.getAsJsonObject(), "strCardNo").equals(call.str("strCardNo"))) rows.add(0, e);
            }
            return page(rows, call);
        });

        // ---- points
        // The mall's goods are the store's goods priced in points: checkout and order submission
        // find them among the products, and the order holds their stock.
        for (JsonElement e : s.list("integralMall")) {
            JsonObject c = e.getAsJsonObject();
            // membership cards (store "0") are bought as membership orders instead
            if ("0".equals(str(c, "storeId")) || s.find("products", "commodityId", str(c, "commodityId")) != null) continue;
            JsonObject product = c.deepCopy();
            product.addProperty("categoryCode", str(c, "categoryId"));
            JsonObject sku = new JsonObject();
            sku.addProperty("skuId", str(c, "commodityId"));
            sku.addProperty("storeCommodityId", str(c, "storeCommodityId"));
            sku.addProperty("finalPrice", str(c, "finalPrice"));
            sku.addProperty("sourcePrice", str(c, "sourcePrice"));
            sku.addProperty("stock", c.get("stock").getAsInt());
            JsonArray skus = new JsonArray();
            skus.add(sku);
            product.add("skus", skus);
            s.list("products").add(product);
        }
        server.route("GET", "api/integrals/app/config", call -> {
            JsonObject config = s.data.has("integralConfig") ? s.data.getAsJsonObject("integralConfig").deepCopy() : new JsonObject();
            JsonObject user = s.userByToken(call.token());
            if (user != null) config.addProperty("showIntegralNum", str(user, "points"));
            return config;
        });
        server.route("GET", "api/integrals/app/explain", call ->
                s.data.has("integralConfig") ? str(s.data.getAsJsonObject("integralConfig"), "explain") : "");
        server.route("GET", "api/integrals/app/sign", call -> {
            JsonObject user = call.user();
            JsonArray days = new JsonArray();
            long today = System.currentTimeMillis();
            for (int i = -3; i <= 3; i++) {
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(today + i * 86400000L));
                JsonObject day = new JsonObject();
                day.addProperty("time", date);
                day.addProperty("sign", signed(s, user, date));
                days.add(day);
            }
            return days;
        });
        server.route("POST", "api/integrals/app/sign", call -> {
            JsonObject user = call.user();
            String today = now("yyyy-MM-dd");
            if (signed(s, user, today)) throw new ShopServer.ApiError("990231", "今天已经签到过了");
            JsonObject sign = new JsonObject();
            sign.addProperty("customerId", str(user, "customerId"));
            sign.addProperty("date", today);
            s.list("integralSigns").add(sign);
            int value = signValue(s);
            addPoints(s, user, value, "签到");
            return true;
        });
        server.route("POST", "api/integrals/app/mall", call -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.list("integralMall")) {
                JsonObject c = e.getAsJsonObject();
                String category = call.str("categoryId");
                if (category != null && !category.equals(str(c, "categoryId"))) continue;
                JsonObject row = c.deepCopy();
                row.addProperty("stock", stock(s, c));
                rows.add(row);
            }
            return page(rows, call);
        });
        server.route("GET", "api/integrals/app/commodity", call -> {
            JsonObject c = s.find("integralMall", "commodityId", call.str("commodityId"));
            if (c == null) throw new ShopServer.ApiError("990232", "商品不存在");
            JsonObject detail = c.deepCopy();
            detail.addProperty("stock", stock(s, c));
            JsonObject user = s.userByToken(call.token());
            detail.addProperty("customerIntegralNum", user == null ? "0" : str(user, "points"));
            int converted = 0;
            for (JsonObject o : exchanges(s, user)) {
                for (JsonElement i : o.getAsJsonArray("commodityInfos")) {
                    if (str(i.getAsJsonObject(), "commodityId").equals(str(c, "commodityId"))) converted += i.getAsJsonObject().get("count").getAsInt();
                }
            }
            detail.addProperty("customerConvertNum", converted);
            return detail;
        });
        // integralType 1: points earned (sign-ins…), 2: points spent (the exchanges paid with points)
        server.route("GET", "api/integrals/app/records", call -> {
            JsonObject user = call.user();
            List<JsonElement> rows = new ArrayList<>();
            if ("2".equals(call.str("integralType"))) {
                for (JsonObject o : exchanges(s, user)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("integralObtainType", "积分兑换");
                    r.addProperty("showIntegralNum", "-" + str(o, "integral"));
                    r.addProperty("createTime", str(o, "payTime"));
                    rows.add(0, r);
                }
            } else {
                for (JsonElement e : s.list("integralRecords")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "customerId").equals(str(user, "customerId"))) rows.add(0, r);
                }
            }
            JsonObject page = page(rows, call);
            page.remove("pages");
            return page;
        });
        server.route("POST", "api/integrals/app/orders", call -> {
            JsonObject page = ordersOf(s, call, o -> o.has("integral") && !str(o, "integral").isEmpty() && !"0".equals(str(o, "integral")));
            // each line with the points it cost
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonArray lines = e.getAsJsonObject().getAsJsonArray("commodityInfos");
                for (int i = 0; lines != null && i < lines.size(); i++) {
                    JsonObject line = lines.get(i).getAsJsonObject();
                    JsonObject item = s.find("integralMall", "commodityId", str(line, "commodityId"));
                    if (item != null && !line.has("integral")) line.addProperty("integral", item.get("integral").getAsInt() * line.get("count").getAsInt());
                }
            }
            return page;
        });
        server.route("POST", "api/integrals/app/info", call -> {
            JsonObject user = call.user();
            JsonObject vo = new JsonObject();
            JsonObject prices = vipPrices(s);
            vo.addProperty("yearIntegral", str(prices, "yearIntegral"));
            vo.addProperty("mouthIntegral", str(prices, "monthIntegral"));
            // the exchanges for points each card has left for this customer (0: no limit)
            for (JsonElement e : prices.has("cards") ? prices.getAsJsonArray("cards") : new JsonArray()) {
                JsonObject card = e.getAsJsonObject();
                vo.addProperty(card.get("days").getAsInt() >= 365 ? "yearLimitNum" : "monthLimitNum", exchangesLeft(s, user, card));
            }
            vo.addProperty("points", str(user, "points"));
            return vo;
        });

        // ---- invoices
        server.route("POST", "api/orders/app/invoices/orders", call -> {
            String queryType = call.str("queryType");
            return ordersOf(s, call, o -> {
                JsonObject invoice = s.find("invoices", "orderNo", str(o, "orderNo"));
                return "1".equals(queryType) ? invoice == null && invoiceable(o) : invoice != null;
            });
        });
        server.route("POST", "api/orders/app/invoices", call -> {
            JsonObject user = call.user();
            JsonObject order = s.find("orders", "orderNo", call.str("orderNo"));
            if (order == null || !str(order, "customerId").equals(str(user, "customerId"))) throw new ShopServer.ApiError("990241", "订单不存在");
            if (!invoiceable(order)) throw new ShopServer.ApiError("990246", "该订单不可开票");
            JsonObject old = s.find("invoices", "orderNo", str(order, "orderNo"));
            if (old != null && old.get("status").getAsInt() != 4) throw new ShopServer.ApiError("990242", "该订单已申请开票");
            if (str(call.obj(), "invoiceTitle").isEmpty() || str(call.obj(), "applicationEmail").isEmpty()) throw new ShopServer.ApiError("990243", "请填写发票抬头和邮箱");
            if ("1".equals(call.str("titleType")) && str(call.obj(), "taxpayerId").isEmpty()) throw new ShopServer.ApiError("990244", "请填写纳税人识别号");
            if (old != null) s.list("invoices").remove(old);
            JsonObject invoice = call.obj().deepCopy();
            invoice.addProperty("customerId", str(user, "customerId"));
            invoice.addProperty("invoiceFee", money(str(order, "orderAmount")).movePointRight(2).longValue());
            invoice.addProperty("invoiceContent", "商品明细");
            invoice.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            invoice.addProperty("status", 1);
            invoice.addProperty("backInvoiceSize", 0);
            s.list("invoices").add(invoice);
            order.addProperty("invoiceStatus", 1);
            return "提交成功";
        });
        server.route("GET", "api/orders/app/invoices/{orderNo}", call -> {
            JsonObject invoice = s.find("invoices", "orderNo", call.str("orderNo"));
            if (invoice == null || !str(invoice, "customerId").equals(str(call.user(), "customerId"))) throw new ShopServer.ApiError("990245", "发票不存在");
            return invoice;
        });

        // ---- membership
        // a trial is offered where the customer's district offers one (else where the shop does),
        // to a customer who has never been a member
        server.route("POST", "api/users/app/vip/district", call -> {
            JsonObject prices = vipPrices(s);
            JsonObject district = district(s, prices, call.str("lat"), call.str("lng"));
            JsonObject user = s.userByToken(call.token());
            JsonObject result = new JsonObject();
            result.addProperty("yearPrice", str(prices, "yearPrice"));
            result.addProperty("monthPrice", str(prices, "monthPrice"));
            result.addProperty("trial", MeArea.bool(district.has("trial") ? district : prices, "trial")
                    && user != null && str(user, "vipExpireTime").isEmpty());
            return result;
        });
        server.route("GET", "api/users/app/vip/days", call -> {
            String expire = str(call.user(), "vipExpireTime");
            if (expire.isEmpty()) return "0";
            long days = (parse(expire) - System.currentTimeMillis()) / 86400000L;
            return String.valueOf(Math.max(0, days));
        });
        server.route("POST", "api/users/app/vip/orders", call -> {
            JsonObject user = call.user();
            if (call.body == null || !call.body.isJsonArray() || call.body.getAsJsonArray().size() == 0) throw new ShopServer.ApiError("990250", "参数错误");
            JsonObject module = call.body.getAsJsonArray().get(0).getAsJsonObject();
            JsonArray items = module.getAsJsonArray("orderItems");
            String no = items == null || items.size() == 0 ? "" : str(items.get(0).getAsJsonObject(), "vipCommodityNo");
            JsonObject prices = vipPrices(s);
            JsonObject card = null;
            for (JsonElement e : prices.has("cards") ? prices.getAsJsonArray("cards") : new JsonArray()) {
                if (str(e.getAsJsonObject(), "vipCommodityNo").equals(no)) card = e.getAsJsonObject();
            }
            if (card == null) throw new ShopServer.ApiError("990251", "会员卡不存在");
            // an order of the shop's own kind, paid through the order payment routes; orderType 6
            // with points (the app sends it only for points payment), else paid in money
            boolean points = "6".equals(str(module, "orderType"));
            if (points && intOr(str(card, "limitNum"), 0) > 0 && exchangesLeft(s, user, card) == 0) throw new ShopServer.ApiError("990253", "兑换次数已用完");
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "V" + now + s.nextId());
            order.addProperty("customerId", str(user, "customerId"));
            order.addProperty("orderType", 6);
            order.addProperty("orderTypeName", "会员订单");
            order.addProperty("orderStatus", 1);
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
            order.addProperty("createMillis", now);
            order.addProperty("vipCommodityNo", no);
            order.addProperty("days", card.get("days").getAsInt());
            String amount = points ? "0.00" : money(str(card, "price")).setScale(2, RoundingMode.HALF_UP).toPlainString();
            order.addProperty("goodsAmount", amount);
            order.addProperty("orderAmount", amount);
            order.addProperty("orderFee", amount);
            order.addProperty("integral", points ? card.get("integral").getAsInt() : 0);
            JsonObject line = new JsonObject();
            line.addProperty("commodityId", no);
            line.addProperty("name", card.get("days").getAsInt() >= 365 ? "白金会员年卡" : "白金会员月卡");
            line.addProperty("picUrl", "");
            line.addProperty("count", 1);
            line.addProperty("integral", points ? card.get("integral").getAsInt() : 0);
            JsonArray lines = new JsonArray();
            lines.add(line);
            order.add("commodityInfos", lines);
            s.list("orders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", str(order, "orderNo"));
            result.addProperty("amount", amount);
            result.addProperty("orderType", 6);
            return result;
        });
        server.route("POST", "api/users/app/customers/activate-vip", call -> {
            JsonObject user = call.user();
            JsonObject code = s.find("vipActivationCodes", "entityCardNo", call.str("entityCardNo"));
            if (code == null || !str(code, "activationCode").equals(call.str("activationCode")) || code.get("used").getAsBoolean()) {
                throw new ShopServer.ApiError("990252", "卡号或激活码错误");
            }
            code.addProperty("used", true);
            extendVip(user, code.get("days").getAsInt());
            JsonObject result = new JsonObject();
            result.addProperty("phone", str(user, "phone"));
            result.addProperty("expireTime", str(user, "vipExpireTime"));
            result.addProperty("economicalMoney", str(user, "economicalMoney"));
            result.add("vipType", user.get("vipType"));
            return result;
        });

        // ---- delivery scopes of the channel's stores: store name -> polygon points ["lng,lat", ...]
        server.route("GET", "api/merchants/app/stores/scopes", call -> {
            Map<String, JsonElement> scopes = new LinkedHashMap<>();
            for (JsonElement e : s.list("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (store.has("deliveryScope")) scopes.put(str(store, "name"), store.get("deliveryScope"));
            }
            return scopes;
        });

        // ---- commission
        server.route("GET", "api/commissions/app/info", call -> account(s, call.user()));
        server.route("POST", "api/commissions/app/orders", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonObject o : commissionOrders(s, user, call.str("keyWord"))) list.add(o);
            // the app reads the page's rows only
            return pageOf(list, call).get("list");
        });
        server.route("POST", "api/commissions/app/sales", call -> {
            JsonObject user = call.user();
            Map<String, JsonObject> months = new LinkedHashMap<>();
            String start = call.str("startTime");
            String end = call.str("endTime");
            for (JsonObject o : commissionOrders(s, user, call.str("keyWord"))) {
                String day = str(o, "orderPayTime").length() >= 10 ? str(o, "orderPayTime").substring(0, 10) : "";
                if (start != null && day.compareTo(start) < 0 || end != null && day.compareTo(end) > 0) continue;
                String key = start != null ? start + "~" + end : day.length() >= 7 ? day.substring(0, 7) : day;
                JsonObject period = months.get(key);
                if (period == null) {
                    period = new JsonObject();
                    period.addProperty("timeType", start != null ? 2 : 1);
                    period.addProperty("mothTime", key);
                    if (start != null) {
                        period.addProperty("startTime", start);
                        period.addProperty("endTime", end);
                    }
                    period.addProperty("salesTotal", "0");
                    period.add("orderList", new JsonArray());
                    months.put(key, period);
                }
                JsonObject order = o.deepCopy();
                order.addProperty("totalCommissionMoney", money(String.valueOf(o.get("totalCommissionMoney").getAsLong())).movePointLeft(2).toPlainString());
                period.getAsJsonArray("orderList").add(order);
                BigDecimal sale = BigDecimal.ZERO;
                for (JsonElement d : o.getAsJsonArray("detailList")) {
                    JsonObject item = d.getAsJsonObject();
                    sale = sale.add(BigDecimal.valueOf(item.get("price").getAsLong() * item.get("num").getAsInt()));
                }
                period.addProperty("salesTotal", money(str(period, "salesTotal")).add(sale.movePointLeft(2)).toPlainString());
            }
            return new ArrayList<>(months.values());
        });
        server.route("GET", "api/commissions/app/withdraw/info", call -> {
            JsonObject a = account(s, call.user());
            JsonObject config = s.data.has("withdrawConfig") ? s.data.getAsJsonObject("withdrawConfig") : new JsonObject();
            JsonObject info = new JsonObject();
            for (String f : new String[]{"enableApplyAmount", "waitSettleAmount", "processingApplyAmount"}) info.addProperty(f, str(a, f));
            for (Map.Entry<String, JsonElement> e : config.entrySet()) info.add(e.getKey(), e.getValue());
            return info;
        });
        server.route("GET", "api/commissions/app/withdraw/fee", call -> fee(s, Integer.parseInt(call.str("applyAmount")), Integer.parseInt(call.str("withDrawCategory"))));
        server.route("POST", "api/commissions/app/withdraw/balance", call -> withdraw(s, call, 1, "提现到余额", null, null));
        server.route("POST", "api/commissions/app/withdraw/bank", call -> {
            if (str(call.obj(), "bankCardNo").isEmpty() || str(call.obj(), "bankCardName").isEmpty()) throw new ShopServer.ApiError("990262", "请填写银行卡信息");
            return withdraw(s, call, 2, "提现到银行卡", call.str("bankCardNo"), call.str("bankCardName"));
        });
        server.route("POST", "api/commissions/app/withdraw/alipay", call -> withdraw(s, call, 3, "提现到支付宝", call.str("account"), call.str("accountName")));
        server.route("POST", "api/commissions/app/withdraw/wechat", call -> withdraw(s, call, 4, "提现到微信", call.str("account"), call.str("accountName")));
        server.route("GET", "api/commissions/app/withdraw/records", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("withdrawals")) {
                JsonObject w = e.getAsJsonObject();
                if (str(w, "customerId").equals(str(user, "customerId"))) list.add(w);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.route("GET", "api/commissions/app/withdraw/records/{applyId}", call -> {
            JsonObject w = s.find("withdrawals", "applyId", call.str("applyId"));
            if (w == null || !str(w, "customerId").equals(str(call.user(), "customerId"))) throw new ShopServer.ApiError("990263", "提现记录不存在");
            return w;
        });
        server.route("GET", "api/commissions/app/banks", call -> s.list("banks"));
        server.route("GET", "api/users/app/bank-cards", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("bankCards")) {
                if (str(e.getAsJsonObject(), "customerId").equals(str(user, "customerId"))) list.add(e);
            }
            return list;
        });
    }

    /** The logged-in user, who must be the account the call names (when it names one). */
    private static JsonObject own(ShopServer.Call call) {
        JsonObject user = call.user();
        String account = call.str("account");
        if (account != null && !account.isEmpty() && !account.equals(str(user, "phone"))) {
            throw new ShopServer.ApiError("990200", "账户不匹配");
        }
        return user;
    }

    private static String payPassword(String encrypted) {
        String md5 = encrypted == null ? null : CartOrderArea.PayPasswordKey.decrypt(encrypted);
        if (md5 == null || md5.isEmpty()) throw new ShopServer.ApiError("990203", "支付密码格式错误");
        return md5.toLowerCase();
    }

    private static JsonObject balance(JsonObject user, String code) {
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        result.addProperty("statusDes", "正常");
        result.addProperty("balance", money(str(user, "balance")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        if (code != null) result.addProperty("balanceCode", code);
        return result;
    }

    /** Adds to the balance (yuan) and records the trade: type 1 income, 2 spending, 3 withdrawal, 4 refund. */
    public static void credit(ShopState s, JsonObject user, BigDecimal amount, String type, String typeName) {
        user.addProperty("balance", money(str(user, "balance")).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject t = new JsonObject();
        t.addProperty("customerId", str(user, "customerId"));
        t.addProperty("balanceTradeNo", "T" + s.nextId());
        t.addProperty("type", type);
        t.addProperty("typeName", typeName);
        t.addProperty("tradeAmount", amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        t.addProperty("tradeTime", now("yyyy-MM-dd HH:mm:ss"));
        s.list("balanceTrades").add(t);
    }

    private static JsonObject usableCard(ShopState s, String cardNo) {
        JsonObject card = s.find("rechargeCards", "cardNo", cardNo);
        if (card == null) throw new ShopServer.ApiError("990211", "充值卡不存在");
        if (card.get("used").getAsBoolean()) throw new ShopServer.ApiError("990213", "充值卡已使用");
        return card;
    }

    private static JsonObject petCard(JsonObject c) {
        JsonObject card = new JsonObject();
        for (String f : new String[]{"strCardNo", "decDeposit", "strStatus", "dtStartDate", "dtEndDate"}) card.addProperty(f, str(c, f));
        card.addProperty("dtBindTime", str(c, "bindTime"));
        card.addProperty("bindTime", str(c, "bindTime"));
        return card;
    }

    private static boolean signed(ShopState s, JsonObject user, String date) {
        for (JsonElement e : s.list("integralSigns")) {
            JsonObject sign = e.getAsJsonObject();
            if (str(sign, "customerId").equals(str(user, "customerId")) && str(sign, "date").equals(date)) return true;
        }
        return false;
    }

    private static int signValue(ShopState s) {
        if (s.data.has("integralConfig")) {
            for (JsonElement e : s.data.getAsJsonObject("integralConfig").getAsJsonArray("integralRules")) {
                JsonObject rule = e.getAsJsonObject();
                if (rule.get("integralWay").getAsInt() == 0) return Integer.parseInt(str(rule, "value"));
            }
        }
        return 0;
    }

    /** The user's orders paid with points, oldest first. */
    private static List<JsonObject> exchanges(ShopState s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (user != null && str(o, "customerId").equals(str(user, "customerId")) && "INTEGRAL".equals(str(o, "payChannel"))) list.add(o);
        }
        return list;
    }

    /** What is left of a mall item: the stock of its product's SKU, which orders take from. */
    private static int stock(ShopState s, JsonObject item) {
        JsonObject product = s.find("products", "commodityId", str(item, "commodityId"));
        return product == null ? item.get("stock").getAsInt() : product.getAsJsonArray("skus").get(0).getAsJsonObject().get("stock").getAsInt();
    }

    static void addPoints(ShopState s, JsonObject user, int value, String type) {
        user.addProperty("points", user.get("points").getAsInt() + value);
        JsonObject r = new JsonObject();
        r.addProperty("customerId", str(user, "customerId"));
        r.addProperty("integralObtainType", type);
        r.addProperty("showIntegralNum", (value >= 0 ? "+" : "") + value);
        r.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        s.list("integralRecords").add(r);
    }

    private interface OrderFilter {
        boolean keep(JsonObject order);
    }

    /** A page ({total, list}) of the user's orders that pass the filter, newest first. */
    private static JsonObject ordersOf(ShopState s, ShopServer.Call call, OrderFilter filter) {
        JsonObject user = call.user();
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "customerId").equals(str(user, "customerId")) && filter.keep(o)) {
                JsonObject row = o.deepCopy();
                JsonObject invoice = s.find("invoices", "orderNo", str(o, "orderNo"));
                if (invoice != null) row.addProperty("invoiceStatus", invoice.get("status").getAsInt());
                rows.add(0, row);
            }
        }
        JsonObject page = page(rows, call);
        page.remove("pages");
        return page;
    }

    private static JsonObject vipPrices(ShopState s) {
        return s.data.has("vipPrices") ? s.data.getAsJsonObject("vipPrices") : new JsonObject();
    }

    /** A paid membership order makes (or keeps) the buyer a member for its days, once. */
    static void vipPaid(ShopState s, JsonObject order) {
        if (order.has("vipApplied")) return;
        order.addProperty("vipApplied", true);
        extendVip(s.find("users", "customerId", str(order, "customerId")), order.get("days").getAsInt());
    }

    static void extendVip(JsonObject user, int days) {
        long from = Math.max(System.currentTimeMillis(), str(user, "vipExpireTime").isEmpty() ? 0 : parse(str(user, "vipExpireTime")));
        user.addProperty("vipExpireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from + days * 86400000L)));
        JsonObject vipType = new JsonObject();
        vipType.addProperty("vipType", 2);
        vipType.addProperty("vipName", "白金会员");
        user.add("vipType", vipType);
        user.addProperty("customerVipType", "2");
    }

    /** How many more times the customer may buy the membership card with points (0: no limit). */
    private static int exchangesLeft(ShopState s, JsonObject user, JsonObject card) {
        int limit = intOr(str(card, "limitNum"), 0);
        if (limit <= 0) return 0;
        int used = 0;
        for (JsonObject o : exchanges(s, user)) if (str(o, "vipCommodityNo").equals(str(card, "vipCommodityNo"))) used++;
        return Math.max(0, limit - used);
    }

    /**
     * The membership district of a point: the entry of vipPrices.districts for the city of the
     * nearest store that delivers there; empty when no store does or the district has no entry.
     */
    private static JsonObject district(ShopState s, JsonObject prices, String lat, String lng) {
        List<JsonObject> serving = HomeArea.storesServing(s, HomeArea.d(lat), HomeArea.d(lng));
        String city = serving.isEmpty() ? null : str(serving.get(0), "cityCode");
        for (JsonElement e : prices.has("districts") ? prices.getAsJsonArray("districts") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "cityCode").equals(city)) return e.getAsJsonObject();
        }
        return new JsonObject();
    }

    /** Order statuses an invoice may be asked for: paid (3), shipped (5) and completed (6). */
    private static boolean invoiceable(JsonObject order) {
        int status = intOr(str(order, "orderStatus"), 0);
        return status == 3 || status == 5 || status == 6;
    }

    /** A code as a black-on-white PNG picture of the size. */
    private static ShopServer.Binary png(String code, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(code, format, width, height);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new ShopServer.Binary("image/png", out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's commission account (amounts in yuan), made empty on first use. */
    private static JsonObject account(ShopState s, JsonObject user) {
        JsonObject a = s.find("commissionAccounts", "customerId", str(user, "customerId"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("customerId", str(user, "customerId"));
            for (String f : new String[]{"totalCommission", "todayCommission", "totalSaleAmount", "todaySaleAmount", "totalApplyAmount",
                    "enableApplyAmount", "processingApplyAmount", "waitSettleAmount"}) a.addProperty(f, "0.00");
            s.list("commissionAccounts").add(a);
        }
        return a;
    }

    private static List<JsonObject> commissionOrders(ShopState s, JsonObject user, String keyWord) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("commissionOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "customerId").equals(str(user, "customerId"))) continue;
            if (keyWord != null && !keyWord.isEmpty() && !str(o, "orderNo").contains(keyWord) && !str(o, "nickName").contains(keyWord)) continue;
            list.add(o);
        }
        return list;
    }

    /** The fee (fen) of a withdrawal of amount fen: none to the balance, the rate of the others. */
    private static int fee(ShopState s, int amount, int category) {
        if (category == 1) return 0;
        String rate = s.data.has("withdrawConfig") ? str(s.data.getAsJsonObject("withdrawConfig"), "serviceRate") : "0";
        return new BigDecimal(amount).multiply(money(rate)).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** A withdrawal of applyAmount fen: at most what may be withdrawn; to the balance it is paid at once. */
    private static String withdraw(ShopState s, ShopServer.Call call, int category, String title, String account, String name) {
        JsonObject user = call.user();
        JsonObject a = account(s, user);
        String raw = call.str("applyAmount");
        int fen = raw == null ? 0 : new BigDecimal(raw).intValue();
        BigDecimal amount = BigDecimal.valueOf(fen).movePointLeft(2);
        if (fen <= 0) throw new ShopServer.ApiError("990260", "请输入提现金额");
        if (amount.compareTo(money(str(a, "enableApplyAmount"))) > 0) throw new ShopServer.ApiError("990261", "提现金额超出可提现金额");
        if (category != 1 && (account == null || account.isEmpty() || name == null || name.isEmpty())) {
            throw new ShopServer.ApiError("990262", "请填写收款账户");
        }
        a.addProperty("enableApplyAmount", money(str(a, "enableApplyAmount")).subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        a.addProperty("totalApplyAmount", money(str(a, "totalApplyAmount")).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject w = new JsonObject();
        w.addProperty("applyId", Integer.parseInt(s.nextId()));
        w.addProperty("customerId", str(user, "customerId"));
        w.addProperty("title", title);
        w.addProperty("category", category);
        w.addProperty("account", account);
        w.addProperty("accountName", name);
        w.addProperty("applyAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        w.addProperty("serviceFee", fee(s, fen, category));
        w.addProperty("applyTime", now("yyyy-MM-dd HH:mm:ss"));
        if (category == 1) {
            credit(s, user, amount, "1", "佣金提现");
            w.addProperty("applyStatus", 2);
            w.addProperty("operateTime", str(w, "applyTime"));
        } else {
            a.addProperty("processingApplyAmount", money(str(a, "processingApplyAmount")).add(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            w.addProperty("applyStatus", 1);
        }
        s.list("withdrawals").add(w);
        return str(w, "applyId");
    }

    private static JsonObject pageOf(JsonArray all, ShopServer.Call call) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : all) rows.add(e);
        return page(rows, call);
    }

    /** A page {pageIndex, pages, total, list} of rows by pageIndex/pageNum and pageSize. */
    private static JsonObject page(List<JsonElement> rows, ShopServer.Call call) {
        int size = intOr(call.str("pageSize"), 10);
        int index = intOr(call.str("pageIndex") != null ? call.str("pageIndex") : call.str("pageNum"), 1);
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    private static int intOr(String v, int or) {
        try {
            return v == null ? or : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return or;
        }
    }

    static BigDecimal money(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
