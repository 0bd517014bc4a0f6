/*
 * Stand-in for the customised RxRetrofit library module (Retrofit 2 + RxJava 1): its set-up.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx;

import android.app.Application;

public class RxRetrofitApp {
    private static Application application;
    private static boolean debug;

    public static void init(Application app, boolean debug) {
        application = app;
        RxRetrofitApp.debug = debug;
    }

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return debug;
    }
}
