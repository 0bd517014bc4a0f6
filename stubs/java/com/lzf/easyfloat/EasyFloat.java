// A stand-in replacing EasyFloat 1.x for this project: init only records the context; no float window is created by the code.
package com.lzf.easyfloat;

import android.content.Context;

public class EasyFloat {
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx, boolean isDebug) {
        context = ctx.getApplicationContext();
        debug = isDebug;
    }
}
