package cn.lorrolor.push;

import android.content.Context;

/**
 * Push setup contract: registerPush overloads taking the context alone, service keys, or a device
 * token with app ID and type, then status reports and unRegisterPush.
 */
public interface IPushManager {
    void registerPush(Context context);

    void registerPush(Context context, String appKey, String umsg_secret, String xkey, String xsecret, String mkey, String msecret);

    void registerPush(Context context, String deviceToken, String appid, int pushType);

    void reportPushInfo(String deviceToken, String appid, int apppushtype);

    void reportPushInfo(int apppushtype);

    void reportDeviceStatus(int openInfo, long delay);

    void unRegisterPush(String ntid, String siteId);
}
