/*
 * Stand-in for the shop's API server (stubs/shop-server): the start of the app (start-page ads,
 * login check, version check and the published versions' packages), the shop's general and live
 * configuration, and the IM token of a user.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the start-of-app routes on the server, and each one answers from the shared ShopState
 * records. The ads are filtered by channel, and the login check hands back the caller's own token.
 * The version check takes the platform's highest standardVersion, comparing the dotted parts as
 * numbers, and links to the route that decodes that version's base64 package. customerInfo removes
 * the two password fields from a deep copy, so the stored user record keeps them.
 */
public class CoreArea implements ShopServer.Area {

    /** A user as the app sees it (LoginResult.customerInfo): the record without its secrets. */
    public static JsonObject customerInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("payPassword");
        return info;
    }

    /** A login of the user: a new token and the profile (LoginResult). */
    public static Map<String, Object> loginResult(ShopState state, JsonObject user, boolean isNewUser) {
        Map<String, Object> result = new HashMap<>();
        result.put("token", state.issueToken(user.get("customerId").getAsString()));
        result.put("isNewUser", isNewUser);
        result.put("customerInfo", customerInfo(user));
        return result;
    }

    /** Dotted versions compared part by part: "1.0.10" > "1.0.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    @Override
    public void register(ShopServer server) {
        ShopState state = server.state;

        // the start-page ads of a channel, one module per ad
        server.route("GET", "api/merchants/app/start-page", call -> {
            List<Object> ads = new ArrayList<>();
            for (JsonElement e : state.list("startAds")) {
                JsonObject ad = e.getAsJsonObject();
                if (!ad.get("channelId").getAsString().equals(call.str("channelId"))) continue;
                JsonObject content = new JsonObject();
                // the ad's picture, kept on this server
                content.addProperty("value", call.baseUrl() + ad.get("image").getAsString());
                content.add("linkType", ad.get("linkType"));
                content.add("linkValue", ad.get("linkValue"));
                JsonArray contents = new JsonArray();
                contents.add(content);
                JsonObject module = new JsonObject();
                module.add("pmContentList", contents);
                JsonArray modules = new JsonArray();
                modules.add(module);
                JsonObject page = new JsonObject();
                page.addProperty("extend", "{\"time\":" + ad.get("time").getAsInt() + "}");
                page.add("pageModuleList", modules);
                ads.add(page);
            }
            return ads;
        });

        // the token still logs the user in: the same token and the current profile
        server.route("GET", "api/users/app/login/check", call -> {
            JsonObject user = call.user();
            Map<String, Object> result = new HashMap<>();
            result.put("token", call.token());
            result.put("isNewUser", false);
            result.put("customerInfo", customerInfo(user));
            return result;
        });

        server.route("GET", "api/merchants/app/general-config", call -> state.data.get("generalConfig"));

        server.route("GET", "api/merchants/app/server-time", call -> state.now());

        // the version check: code 1 = up to date, 2 = an update, 3 = a forced update
        server.route("GET", "api/versions/app/check", call -> {
            JsonObject latest = null;
            for (JsonElement e : state.list("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsString().equals(call.str("platform"))
                        && (latest == null || compareVersions(v.get("standardVersion").getAsString(), latest.get("standardVersion").getAsString()) > 0)) {
                    latest = v;
                }
            }
            String current = call.str("version");
            if (current == null) throw new ShopServer.ApiError("400", "version missing");
            JsonObject answer = new JsonObject();
            if (latest == null || compareVersions(latest.get("standardVersion").getAsString(), current) <= 0) {
                answer.addProperty("code", 1);
                answer.addProperty("standardVersion", latest == null ? current : latest.get("standardVersion").getAsString());
                return answer;
            }
            answer.addProperty("code", latest.get("forced").getAsBoolean() ? 3 : 2);
            answer.add("standardVersion", latest.get("standardVersion"));
            answer.add("versionExplanation", latest.get("versionExplanation"));
            answer.addProperty("downloadUrl", call.baseUrl() + "api/versions/app/packages/" + call.str("platform") + "/" + latest.get("standardVersion").getAsString());
            return answer;
        });

        // a published version's installation package, kept with its record (base64)
        server.route("GET", "api/versions/app/packages/{platform}/{version}", call -> {
            for (JsonElement e : state.list("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("platform").getAsString().equals(call.str("platform"))
                        && v.get("standardVersion").getAsString().equals(call.str("version")) && v.has("package")) {
                    return new ShopServer.Binary("application/vnd.android.package-archive", Base64.getDecoder().decode(v.get("package").getAsString()));
                }
            }
            throw new ShopServer.ApiError("404", "安装包不存在");
        });

        // the customer-service chat templates of a store (and of the platform)
        server.route("GET", "api/merchants/app/stores/{storeNo}/chat-template", call -> {
            JsonObject store = state.find("stores", "storeNo", call.str("storeNo"));
            if (store == null) throw new ShopServer.ApiError("404", "门店不存在");
            Map<String, Object> result = new HashMap<>();
            result.put("platForm", state.data.getAsJsonObject("generalConfig").get("platformChatTemplateId").getAsString());
            result.put("storePlatForm", store.has("chatTemplateId") ? store.get("chatTemplateId").getAsString() : "");
            return result;
        });

        server.route("GET", "api/lives/app/config", call -> {
            call.user();
            return state.data.get("liveConfig");
        });

        // the IM token of the logged-in user (one a user, kept)
        server.route("GET", "api/users/app/rong/token", call -> {
            JsonObject user = call.user();
            if (!user.has("imToken")) user.addProperty("imToken", "im-" + state.nextId() + "-" + user.get("customerId").getAsString());
            return user.get("imToken").getAsString();
        });

        server.route("GET", "api/users/app/rong/users/{customerId}", call -> {
            call.user();
            JsonObject user = state.find("users", "customerId", call.str("customerId"));
            if (user == null) throw new ShopServer.ApiError("404", "用户不存在");
            JsonObject val = new JsonObject();
            val.addProperty("id", user.get("customerId").getAsLong());
            val.add("nickName", user.get("nickName"));
            val.add("avatar", user.get("avatarUrl"));
            Map<String, Object> result = new HashMap<>();
            result.put("val", val);
            return result;
        });
    }
}
