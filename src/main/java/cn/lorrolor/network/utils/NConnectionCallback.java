/*
 * Receives a connection's outcome: the parsed JSON answer on success, and no details on failure.
 */
package cn.lorrolor.network.utils;

import org.json.JSONObject;

public interface NConnectionCallback {
    void onSuccessed(JSONObject json);

    void onFailed();
}
