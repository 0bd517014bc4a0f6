/*
 * A HashMap whose set returns the map itself. A repeated key overwrites its earlier value, and
 * null keys or values are kept.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.HashMap;

/** A string-keyed map built by chaining: Kv.create("a", 1).set("b", 2). */
public class Kv extends HashMap<String, Object> {

    public static Kv create(String key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(String key, Object value) {
        put(key, value);
        return this;
    }
}
