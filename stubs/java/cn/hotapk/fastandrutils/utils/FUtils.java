// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.app.Application;
import android.content.Context;

public class FUtils {
    private static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static Context getAppContext() {
        if (context == null) {
            throw new IllegalStateException("FUtils.init(application) was not called");
        }
        return context;
    }
}
