// A stand-in replacing the Umeng vendor push channel for this project: push is a host service, so registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
