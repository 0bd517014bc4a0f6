/*
 * Keeps the user's profile for analytics. notifyUser parses the cached profile JSON, keeps it, and
 * sets customerId and channelId as Zhuge super properties sent with every later event. objMap
 * builds each event's properties from the same profile plus the store id.
 */
package app.zalletix.common;

import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;

import com.google.gson.Gson;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics (buried points): the user every tracked event is told about, and the common
 * properties of an event.
 */
public class BuriedCommon {
    private static final BuriedCommon instance = new BuriedCommon();
    private LoginResult.CustomerInfoBean userInfo;

    public static BuriedCommon getDefault() {
        return instance;
    }

    /** The cached profile changed: it becomes the analytics user. */
    public void notifyUser(String info) {
        // An empty or null string clears the user; malformed JSON makes Gson throw before userInfo
        // changes.
        userInfo = TextUtils.isEmpty(info) ? null : new Gson().fromJson(info, LoginResult.CustomerInfoBean.class);
        JSONObject properties = new JSONObject();
        try {
            // Without a user, both properties are set to "", which overwrites the previous user's
            // values.
            properties.put("customerId", userInfo == null ? "" : userInfo.getCustomerId());
            properties.put("channelId", userInfo == null ? "" : userInfo.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().setSuperProperty(properties);
    }

    public LoginResult.CustomerInfoBean getUserInfo() {
        return userInfo;
    }

    /** The properties every event carries: the user and the store. */
    public Map<String, Object> objMap() {
        // A new map is built on each call, so callers may add their own event fields; customerId
        // is left out when there is no user.
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("customerId", userInfo.getCustomerId());
        }
        map.put("storeId", Constants.getStoreId());
        return map;
    }
}
