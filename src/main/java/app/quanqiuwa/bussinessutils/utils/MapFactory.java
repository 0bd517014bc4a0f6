/*
 * Returns a new empty HashMap on every call, one with Object values and one with String values.
 */
package app.quanqiuwa.bussinessutils.utils;

import java.util.HashMap;

public class MapFactory {
    public static HashMap<String, Object> ofObjectMap() {
        return new HashMap<>();
    }

    public static HashMap<String, String> ofStringMap() {
        return new HashMap<>();
    }
}
