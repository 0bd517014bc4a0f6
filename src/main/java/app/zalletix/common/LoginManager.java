/*
 * Stores a login through Constants for both phone and WeChat logins, and keeps a parsed copy of
 * the profile in the one shared instance. Startup should call init so the cached profile is parsed
 * before the first getUserInfo. isLogin needs both the login flag and a non-empty token.
 */
package app.zalletix.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The logged-in user: a login stores the token, phone, profile and login flag (Constants), and the
 * profile is kept here parsed; logout ends the session (token, login flag, the parsed profile) and
 * leaves the cached profile, whose phone the login screens offer again.
 */
public class LoginManager {
    private static LoginManager instance;
    private LoginResult.CustomerInfoBean userInfo;

    public static void init(SharedPreferences prefs) {
        // Parses the profile Constants already holds, so the user is known from startup.
        getInstance().notifyUser(Constants.getInfo());
    }

    public static synchronized LoginManager getInstance() {
        // Lazy creation inside a synchronized method, so concurrent first calls share one
        // instance.
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void loginIn(LoginResult result) {
        LoginResult.CustomerInfoBean info = result.getCustomerInfo();
        Constants.cacheToken(result.getToken());
        // A result without a profile keeps the previously cached phone and profile, while the new
        // token and the login flag are still stored.
        if (info != null) {
            Constants.cacheAccountPhone(info.getPhone());
            Constants.cacheInfo(new Gson().toJson(info));
        }
        Constants.cacheLoginStatus(true);
    }

    /** A login that bound a phone to a WeChat account: its answer carries the profile's main fields. */
    public void loginIn(LoginWxResult result) {
        JsonObject info = new JsonObject();
        info.addProperty("customerId", result.getCustomerId());
        info.addProperty("phone", result.getPhone());
        info.addProperty("nickName", result.getNickName());
        info.addProperty("avatarUrl", result.getLogo());
        info.addProperty("channelNo", result.getChannelNo());
        // vipType goes in as a JSON tree, so an object value stays nested instead of turning into
        // text; a null from any of these getters becomes JSON null.
        info.add("vipType", new Gson().toJsonTree(result.getVipType()));
        Constants.cacheToken(result.getToken());
        Constants.cacheAccountPhone(result.getPhone());
        Constants.cacheInfo(info.toString());
        Constants.cacheLoginStatus(true);
    }

    /** The cached profile changed (Constants.cacheInfo). */
    public void notifyUser(String info) {
        userInfo = TextUtils.isEmpty(info) ? null : new Gson().fromJson(info, LoginResult.CustomerInfoBean.class);
    }

    public LoginResult.CustomerInfoBean getUserInfo() {
        // A null copy, as logout leaves it, is parsed again from the cached profile, which logout
        // does not remove.
        if (userInfo == null) {
            notifyUser(Constants.getInfo());
        }
        return userInfo;
    }

    public boolean isLogin() {
        // Both checks must pass: the flag without a token, or a token without the flag, counts as
        // logged out.
        return Constants.getLoginStatus() && !TextUtils.isEmpty(Constants.getToken());
    }

    public void logout() {
        Constants.cacheToken("");
        Constants.cacheLoginStatus(false);
        userInfo = null;
    }
}
