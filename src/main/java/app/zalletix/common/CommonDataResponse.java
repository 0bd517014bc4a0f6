/*
 * A static holder filled once by init, which has to run before any request reads it; until then
 * both getters return null.
 */
package app.zalletix.common;

import android.content.Context;

import okhttp3.Interceptor;

/**
 * Holds what every NetFactory request shares: the application context and the interceptor that
 * adds the common request data (token, channel).
 */
public class CommonDataResponse {
    private static Context sContext;
    private static Interceptor sInterceptor;

    public static void init(Context context, Interceptor interceptor) {
        // Only the application context is kept, so the static field never holds on to an activity.
        sContext = context.getApplicationContext();
        sInterceptor = interceptor;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Interceptor getInterceptor() {
        return sInterceptor;
    }
}
