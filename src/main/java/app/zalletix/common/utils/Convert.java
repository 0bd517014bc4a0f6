/*
 * Wraps one static Gson with default settings, so every caller parses and writes JSON the same
 * way.
 */
package app.zalletix.common.utils;

import com.google.gson.Gson;

/** JSON to and from objects, with one shared Gson. */
public class Convert {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
