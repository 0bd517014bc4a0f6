// A stand-in replacing the Umeng vendor push channel for this project: push is a host service, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
