/*
 * Lifecycle contract for the SDK. init, login, logout, startChat, startAction and destroyNSDK each
 * return an int code, and init and login also take a LorrolorCoreCallback for their outcome.
 */
package cn.lorrolor.manager.io;

import android.app.Application;

import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.utils.base.GlobalConfig;

public interface OnNSDKListener {
    int init(Application application, GlobalConfig config, LorrolorCoreCallback result);

    int login(String uid, String uname, int ulevel, LorrolorCoreCallback result);

    int logout();

    int startChat();

    /**
     * Varargs, so a caller may pass zero or more TrailCollector bodies for one TrailType.
     */
    int startAction(TrailType trailType, TrailCollector... trailbody);

    int destroyNSDK();

    void removeListener();

    void setAccountMode(int accountMode);

    void setAcountSynchronization(boolean acountSynchronization);
}
