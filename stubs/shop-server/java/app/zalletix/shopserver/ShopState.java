/*
 * Stand-in for the shop's API server (stubs/shop-server): its in-memory state, seeded from
 * data/shop-seed.json. Collections are the seed's JSON arrays, changed in place by the areas.
 */
package app.zalletix.shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShopState {
    /** The whole data set: "users", "stores", "products", … as in the seed file. */
    public final JsonObject data;
    /** Login tokens issued: token → customerId. */
    public final Map<String, String> tokens = new HashMap<>();
    private long sequence = 1000;
    /** How far the server's clock runs ahead of this machine's: a test moves it on to a later day. */
    public long clockOffset;

    public ShopState() {
        try (Reader r = new InputStreamReader(ShopState.class.getResourceAsStream("/shop-seed.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json: " + e, e);
        }
    }

    /** A seed collection by name, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first element of a collection whose field has the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String issueToken(String customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customerId);
        return token;
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "customerId", id);
    }

    /** The server's clock, in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** A new id, unique within this server's run. */
    public synchronized String nextId() {
        return String.valueOf(++sequence);
    }
}
