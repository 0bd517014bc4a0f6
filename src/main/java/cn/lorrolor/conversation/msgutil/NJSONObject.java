/*
 * Overrides every put overload so that a failing store is printed and skipped instead of thrown.
 * Each overload returns this, so calls chain with the NJSONObject type.
 */
package cn.lorrolor.conversation.msgutil;

/**
 * A JSONObject whose put does not throw: a value that can't be stored is left out.
 */
public class NJSONObject extends org.json.JSONObject {

    @Override
    public NJSONObject put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public NJSONObject put(String name, int value) {
        // The primitive overloads box the value and route through put(String, Object), so all
        // share one catch; a NaN double, which JSONObject rejects, is dropped that way.
        return put(name, (Object) value);
    }

    @Override
    public NJSONObject put(String name, long value) {
        return put(name, (Object) value);
    }

    @Override
    public NJSONObject put(String name, boolean value) {
        return put(name, (Object) value);
    }

    @Override
    public NJSONObject put(String name, double value) {
        return put(name, (Object) value);
    }
}
