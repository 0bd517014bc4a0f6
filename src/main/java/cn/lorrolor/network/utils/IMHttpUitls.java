/*
 * A process-wide singleton whose doPost passes the URL, form parameters and headers unchanged to
 * the NHttpUitls singleton and returns its map as it is.
 */
package cn.lorrolor.network.utils;

import java.util.Map;

import cn.lorrolor.http.NHttpUitls;

/**
 * HTTP calls of the IM link's short connection (handshake, publish, pull); the same answer map as
 * NHttpUitls.
 */
public class IMHttpUitls {
    private static final IMHttpUitls INSTANCE = new IMHttpUitls();

    public static IMHttpUitls getInstance() {
        return INSTANCE;
    }

    public Map<String, String> doPost(String url, Map<String, String> params, Map<String, String> headers) {
        return NHttpUitls.getInstance().doPost(url, params, headers);
    }
}
