/*
 * Static entry that returns whatever XNSDKUICore.getInstance supplies, typed as LorrolorAPI4User
 * so callers depend only on the interface.
 */
package cn.lorrolor.api;

import cn.lorrolor.api.impl.XNSDKUICore;
import cn.lorrolor.api.inf.LorrolorAPI4User;

/**
 * The chat SDK's entry for the app.
 */
public class Lorrolor {

    public static LorrolorAPI4User getInstance() {
        return XNSDKUICore.getInstance();
    }
}
