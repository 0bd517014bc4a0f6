/*
 * intercept copies each request, adds up to two headers read from Constants at the moment the
 * request is sent, and forwards the copy down the chain.
 */
package app.zalletix.remote;

import android.text.TextUtils;

import app.zalletix.common.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds what the shop server reads from every NetFactory request: the login token (header "token")
 * and the channel the app belongs to.
 */
public class ParserRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = Constants.getToken();
        // A null or empty value adds no header. header() replaces any header of the same name that
        // is already on the request.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        String channelId = Constants.getChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            builder.header("channelId", channelId);
        }
        return chain.proceed(builder.build());
    }
}
