/*
 * Stand-in for the shop's API server (stubs/shop-server): the start of the app (start-page ads,
 * login check), the shop's general and live configuration, and the IM token of a user.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
                content.add("value", ad.get("image"));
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
