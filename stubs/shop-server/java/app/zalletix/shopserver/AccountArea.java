/*
 * Stand-in for the shop's API server (stubs/shop-server): the account area. SMS codes are issued
 * (after a solved slider check) and checked once, logins by code, password (MD5 hex) or WeChat
 * issue tokens, registration creates the customer, and a forgotten password is reset after its
 * code is checked; an uploaded picture is kept and served. State: users (seed), smsCodes,
 * memberCards, referrals, passwordResets, images.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Random;

/**
 * Every route registered here reads and changes the ShopState that the server hands over, so
 * users, codes and grants are shared with the other areas. Answers are returned as plain values,
 * and refusals are thrown as ShopServer.ApiError with a code and a message.
 */
public class AccountArea implements ShopServer.Area {
    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 5 * 60 * 1000;
    /** How long a checked code or old password allows a password reset. */
    static final long RESET_TTL_MS = 10 * 60 * 1000;
    /**
     * One generator draws every six-digit SMS code for this area.
     */
    private final Random random = new Random();

    @Override
    public void register(ShopServer server) {
        ShopState s = server.state;
        // Answers true only when a user already holds the phone; a phone that is not 11 digits
        // starting with 1 makes phone() throw 990100 rather than answer false.
        server.route("GET", "api/users/app/customers/registered", call -> userByPhone(s, phone(call)) != null);

        server.route("POST", "api/users/app/msg-code", call -> {
            String phone = phone(call);
            JsonObject sms = new JsonObject();
            JsonElement captcha = call.obj().get("captcha");
            // The slider check passes when the captcha is an object whose token and pointJson are
            // both non-empty; their contents are not compared with anything. A failure is returned
            // as an ordinary answer with code 1, not thrown as an ApiError.
            if (captcha == null || !captcha.isJsonObject() || empty(captcha.getAsJsonObject(), "token")
                    || empty(captcha.getAsJsonObject(), "pointJson")) {
                sms.addProperty("code", 1);
                sms.addProperty("message", "请先完成安全验证");
                return sms;
            }
            JsonObject code = new JsonObject();
            code.addProperty("phone", phone);
            code.addProperty("flag", call.str("flag"));
            // Zero-padded to six digits over the range 0 to 999999, so nextInt giving 4217 becomes
            // "004217".
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            code.addProperty("issuedAt", System.currentTimeMillis());
            code.addProperty("used", false);
            // Each request appends a new code and leaves older ones in place; checkCode takes only
            // the newest unused one, so a fresh request makes the earlier codes useless.
            s.list("smsCodes").add(code);
            sms.addProperty("code", 0);
            sms.addProperty("message", "验证码已发送");
            return sms;
        });

        server.route("POST", "api/users/app/login/msg-code", call -> {
            String phone = phone(call);
            // The code is checked and marked used before the user is looked up, so a correct code
            // for an unregistered phone is still consumed when 990102 is thrown.
            checkCode(s, phone, call.str("code"));
            JsonObject user = userByPhone(s, phone);
            if (user == null) throw new ShopServer.ApiError("990102", "该手机号未注册");
            return CoreArea.loginResult(s, user, false);
        });

        server.route("POST", "api/users/app/login/password", call -> {
            JsonObject user = userByPhone(s, phone(call));
            String password = call.str("password");
            // Compared without case, since reset stores the hex in lower case while the app may
            // send upper case; a missing user or password gives the same 990103 as a wrong one.
            if (user == null || password == null || !password.equalsIgnoreCase(str(user, "password"))) {
                throw new ShopServer.ApiError("990103", "手机号或密码错误");
            }
            return CoreArea.loginResult(s, user, false);
        });

        server.route("POST", "api/users/app/register", call -> {
            String phone = phone(call);
            // The steps run in this order: consume the code, refuse a taken phone, check the card,
            // then create the user. A refusal after the first step still leaves the code spent.
            checkCode(s, phone, call.str("code"));
            if (userByPhone(s, phone) != null) throw new ShopServer.ApiError("990104", "该手机号已注册");
            String cardNo = call.str("cardNo");
            // The card must match both this phone (its "mobile") and the cardNo. The second
            // findCard below sees the same state, so it finds the same card.
            if (cardNo != null && findCard(s, phone, cardNo) == null) {
                throw new ShopServer.ApiError("990105", "会员卡不存在");
            }
            JsonObject user = newUser(s, phone);
            if (cardNo != null) {
                user.addProperty("vipCard", cardNo);
                // The card's integral replaces the 0 points that newUser set, e.g. a card holding
                // 120 starts the customer at 120 points.
                user.addProperty("points", findCard(s, phone, cardNo).get("integral").getAsInt());
            }
            s.list("users").add(user);
            // True flags the login result as a newly registered customer.
            return CoreArea.loginResult(s, user, true);
        });

        server.route("POST", "api/users/app/customers/card-integral", call -> {
            JsonArray cards = new JsonArray();
            for (JsonElement e : s.list("memberCards")) {
                JsonObject c = e.getAsJsonObject();
                // No phone check here: the "mobile" parameter is compared as sent. str gives ""
                // for a card without a mobile, so the comparison never meets a null card field.
                if (str(c, "mobile").equals(call.str("mobile"))) {
                    JsonObject card = new JsonObject();
                    card.addProperty("cardNo", str(c, "cardNo"));
                    card.addProperty("integral", c.get("integral").getAsInt());
                    card.addProperty("check", false);
                    cards.add(card);
                }
            }
            return cards;
        });

        server.route("POST", "api/users/app/customers/shared", call -> {
            String sharing = call.str("sharingCustomerId");
            String shared = call.str("sharedCustomerId");
            // Every refusal answers false rather than throwing: an empty sharer, either customer
            // unknown, or a customer sharing with themselves.
            if (sharing == null || sharing.isEmpty() || s.find("users", "customerId", sharing) == null
                    || s.find("users", "customerId", shared) == null || sharing.equals(shared)) {
                return false;
            }
            // A customer can be the shared party of only one referral, so the first one recorded
            // wins.
            if (s.find("referrals", "sharedCustomerId", shared) != null) return false;
            JsonObject r = new JsonObject();
            r.addProperty("sharingCustomerId", sharing);
            r.addProperty("sharedCustomerId", shared);
            s.list("referrals").add(r);
            return true;
        });

        server.route("POST", "api/users/app/login/wechat", call -> {
            String unionId = call.str("unionId");
            if (unionId == null || unionId.isEmpty()) throw new ShopServer.ApiError("990106", "微信授权失败");
            JsonObject user = s.find("users", "unionId", unionId);
            // An unknown unionId creates a visitor with no phone. The visitor is marked isVisitor
            // and keeps its nextId customerId until the phone route merges it.
            boolean isNew = user == null;
            if (isNew) {
                user = new JsonObject();
                user.addProperty("customerId", s.nextId());
                user.addProperty("unionId", unionId);
                user.addProperty("openId", call.str("openId"));
                user.addProperty("nickName", call.str("nickName"));
                user.addProperty("avatarUrl", call.str("avatar"));
                user.addProperty("isVisitor", true);
                user.add("vipType", ordinaryMember());
                s.list("users").add(user);
            }
            return CoreArea.loginResult(s, user, isNew);
        });

        server.route("POST", "api/users/app/login/wechat/phone", call -> {
            // The caller's record is the visitor that the unionId login created.
            JsonObject visitor = call.user();
            String phone = phone(call);
            checkCode(s, phone, call.str("code"));
            JsonObject user = userByPhone(s, phone);
            boolean isNew = user == null;
            if (isNew) {
                user = newUser(s, phone);
                // The new customer takes over the visitor's customerId in place of the one newUser
                // drew, so the id the caller already holds stays valid.
                user.addProperty("customerId", str(visitor, "customerId"));
                // the new customer goes by the WeChat name
                if (!empty(visitor, "nickName")) user.addProperty("nickName", str(visitor, "nickName"));
                s.list("users").add(user);
            }
            // The unionId and openId move onto the phone customer. A name and an avatar are copied
            // only where the customer has none, so an existing customer keeps their own.
            user.addProperty("unionId", str(visitor, "unionId"));
            user.addProperty("openId", str(visitor, "openId"));
            if (empty(user, "nickName")) user.addProperty("nickName", str(visitor, "nickName"));
            if (empty(user, "avatarUrl")) user.addProperty("avatarUrl", str(visitor, "avatarUrl"));
            // The visitor record is dropped, which leaves one record for the merged customer.
            s.list("users").remove(visitor);
            JsonObject result = new JsonObject();
            // A fresh token is issued for the merged customer. The answer is built here instead of
            // by CoreArea.loginResult, and customerId must parse as an int.
            result.addProperty("token", s.issueToken(str(user, "customerId")));
            result.addProperty("customerId", Integer.parseInt(str(user, "customerId")));
            result.addProperty("phone", phone);
            result.addProperty("nickName", str(user, "nickName"));
            result.addProperty("logo", str(user, "avatarUrl"));
            result.addProperty("channelNo", str(user, "channelNo"));
            result.addProperty("channelId", str(user, "channelId"));
            result.addProperty("isNewUser", isNew);
            result.add("vipType", user.get("vipType"));
            return result;
        });

        server.route("POST", "api/users/app/pwd/login/pre", call -> {
            String phone = phone(call);
            checkCode(s, phone, call.str("code"));
            if (userByPhone(s, phone) == null) throw new ShopServer.ApiError("990102", "该手机号未注册");
            // A grant lets the phone reset its password within RESET_TTL_MS.
            grantReset(s, phone);
            return "验证成功";
        });

        server.route("POST", "api/users/app/pwd/login/old", call -> {
            JsonObject user = userByPhone(s, phone(call));
            String password = call.str("password");
            if (user == null || password == null || !password.equalsIgnoreCase(str(user, "password"))) {
                throw new ShopServer.ApiError("990107", "原密码错误");
            }
            // The grant goes to the phone stored on the user, which is the phone that reset looks
            // up.
            grantReset(s, str(user, "phone"));
            return "验证成功";
        });

        server.route("POST", "api/users/app/pwd/login/reset", call -> {
            String phone = phone(call);
            JsonObject grant = s.find("passwordResets", "phone", phone);
            // A grant is valid for 600000 ms, so one given at time t is refused at t + 601000.
            if (grant == null || System.currentTimeMillis() - grant.get("grantedAt").getAsLong() > RESET_TTL_MS) {
                throw new ShopServer.ApiError("990108", "请先验证手机号");
            }
            String password = call.str("password");
            // The password must be non-empty and equal to passwordAgain exactly, including case.
            if (password == null || password.isEmpty() || !password.equals(call.str("passwordAgain"))) {
                throw new ShopServer.ApiError("990109", "两次输入的密码不一致");
            }
            // Stored in lower case so the logins' case-free comparison matches whatever case the
            // app sends.
            userByPhone(s, phone).addProperty("password", password.toLowerCase());
            // The grant is removed, so each verification allows a single reset.
            s.list("passwordResets").remove(grant);
            return "密码修改成功";
        });

        // an uploaded picture is kept with its bytes; the answer is the URL it is served under
        server.route("POST", "api/supports/app/images", call -> {
            call.user();
            ShopServer.Binary file = call.part("file");
            if (file == null || file.bytes.length == 0) throw new ShopServer.ApiError("990113", "请选择图片");
            JsonObject image = new JsonObject();
            // The generated name becomes the last path segment of the URL, and the GET route below
            // finds the image by that name.
            image.addProperty("name", s.nextId());
            image.addProperty("url", call.baseUrl() + "api/supports/app/images/" + str(image, "name"));
            image.addProperty("contentType", file.type);
            // The bytes are kept as Base64 text so the picture lives in the JSON state; the GET
            // route decodes them back with the stored content type.
            image.addProperty("data", Base64.getEncoder().encodeToString(file.bytes));
            s.list("images").add(image);
            return str(image, "url");
        });
        server.route("GET", "api/supports/app/images/{name}", call -> {
            JsonObject image = s.find("images", "name", call.str("name"));
            if (image == null) throw new ShopServer.ApiError("990112", "图片不存在");
            return new ShopServer.Binary(str(image, "contentType"), Base64.getDecoder().decode(str(image, "data")));
        });
        server.route("POST", "api/supports/app/images/delete", call -> {
            call.user();
            // A picture is deleted by its full URL, so the URL must be sent exactly as the upload
            // returned it, with the same base URL.
            JsonObject image = s.find("images", "url", call.str("url"));
            if (image == null) throw new ShopServer.ApiError("990112", "图片不存在");
            s.list("images").remove(image);
            return "删除成功";
        });
        server.route("POST", "api/users/app/logo", call -> set(call, "avatarUrl", call.str("url")));
        server.route("POST", "api/users/app/nickname", call -> set(call, "nickName", call.str("name")));
        server.route("POST", "api/users/app/birthday", call -> set(call, "birthday", call.str("date")));
        server.route("PUT", "api/users/app/feedback", call -> {
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) throw new ShopServer.ApiError("990110", "请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("customerId", str(call.user(), "customerId"));
            f.addProperty("content", content);
            s.list("feedbacks").add(f);
            return "提交成功";
        });
    }

    /**
     * Writes one field onto the caller's own record; a null or empty value is refused with 990111
     * before anything changes.
     */
    private static String set(ShopServer.Call call, String field, String value) {
        if (value == null || value.isEmpty()) throw new ShopServer.ApiError("990111", "参数错误");
        call.user().addProperty(field, value);
        return "修改成功";
    }

    private static String phone(ShopServer.Call call) {
        // The number may come as "phone" or as "mobile". It must be 1 followed by ten digits,
        // eleven in all.
        String phone = call.str("phone");
        if (phone == null) phone = call.str("mobile");
        if (phone == null || !phone.matches("1\\d{10}")) throw new ShopServer.ApiError("990100", "手机号码不正确");
        return phone;
    }

    /** Takes the phone's last unused code; a wrong, used or expired code is refused. */
    static void checkCode(ShopState s, String phone, String code) {
        // Only the newest unused code counts: with codes A (used), B and C for one phone, C is
        // compared and B is no longer accepted.
        JsonObject last = null;
        for (JsonElement e : s.list("smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "phone").equals(phone) && !c.get("used").getAsBoolean()) last = c;
        }
        // A wrong code leaves the stored code unused, so the caller can try again until it
        // expires.
        if (last == null || code == null || !code.equals(str(last, "code"))) {
            throw new ShopServer.ApiError("990101", "验证码错误");
        }
        // A code expires 300000 ms after it was issued. An expired code is refused but not marked
        // used.
        if (System.currentTimeMillis() - last.get("issuedAt").getAsLong() > CODE_TTL_MS) {
            throw new ShopServer.ApiError("990101", "验证码已过期");
        }
        // Marking the code used makes it work once only.
        last.addProperty("used", true);
    }

    private static void grantReset(ShopState s, String phone) {
        // Each phone keeps one grant; a second verification only renews its time.
        JsonObject grant = s.find("passwordResets", "phone", phone);
        if (grant == null) {
            grant = new JsonObject();
            grant.addProperty("phone", phone);
            s.list("passwordResets").add(grant);
        }
        grant.addProperty("grantedAt", System.currentTimeMillis());
    }

    private static JsonObject findCard(ShopState s, String phone, String cardNo) {
        for (JsonElement e : s.list("memberCards")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "mobile").equals(phone) && str(c, "cardNo").equals(cardNo)) return c;
        }
        return null;
    }

    static JsonObject userByPhone(ShopState s, String phone) {
        return s.find("users", "phone", phone);
    }

    private static JsonObject newUser(ShopState s, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("customerId", s.nextId());
        user.addProperty("phone", phone);
        // Named after the last four digits of the phone, so 13812345678 gives "用户5678".
        user.addProperty("nickName", "用户" + phone.substring(7));
        JsonArray users = s.list("users");
        // The channel is copied from the first listed user, or is empty when there are no users.
        String channelNo = users.size() > 0 ? str(users.get(0).getAsJsonObject(), "channelNo") : "";
        user.addProperty("channelNo", channelNo);
        user.addProperty("channelId", users.size() > 0 ? str(users.get(0).getAsJsonObject(), "channelId") : "");
        user.addProperty("balance", 0);
        user.addProperty("points", 0);
        user.addProperty("isVisitor", false);
        user.add("vipType", ordinaryMember());
        user.addProperty("roleId", "1"); // a customer (2: a group leader)
        return user;
    }

    /** The member type of a customer who has bought no membership: 1, ordinary (2 is platinum). */
    private static JsonObject ordinaryMember() {
        JsonObject vipType = new JsonObject();
        vipType.addProperty("vipType", 1);
        vipType.addProperty("vipName", "普通会员");
        return vipType;
    }

    /**
     * Gives "" for a missing or JSON-null field, whereas CartOrderArea.str gives null.
     */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /**
     * True when the field is missing, JSON null or "".
     */
    private static boolean empty(JsonObject o, String field) {
        return str(o, field).isEmpty();
    }
}
