/*
 * OkHttp interceptor that reads a copy of each response body as JSON. When the envelope's code
 * equals TOKEN_ERROR_CODE, it posts three steps to the main thread: log out, close all tracked
 * activities, and start LoginActivity. The response itself is always returned unchanged.
 */
package app.zalletix.common.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.LoginManager;
import app.zalletix.zpage.login.LoginActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Watches the answers for the server's "token invalid" code: the login is then cleared and the
 * user is sent to the login page with every other screen closed.
 */
public class TokenErrorInterceptor implements Interceptor {
    /** The envelope code the server answers for a missing or expired login token. */
    public static final String TOKEN_ERROR_CODE = "401";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (isTokenError(response)) {
            // Posted to the main looper, since interceptors run on the network thread; the caller
            // still receives the original response without waiting.
            new Handler(Looper.getMainLooper()).post(() -> {
                LoginManager.getInstance().logout();
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                // NEW_TASK is needed because the start comes from the application context rather
                // than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                App.getContext().startActivity(intent);
            });
        }
        return response;
    }

    private boolean isTokenError(Response response) throws IOException {
        // peekBody copies at most 64 KiB without consuming the body, so the caller can still read
        // it. A longer body is cut off, its parse fails, and the result is false.
        String body = response.peekBody(64 * 1024).string();
        try {
            JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
            // The code is compared as a string, so both {"code":"401"} and {"code":401} match,
            // because getAsString prints the number 401 as "401".
            return envelope.has("code") && TOKEN_ERROR_CODE.equals(envelope.get("code").getAsString());
        } catch (RuntimeException e) {
            // Non-JSON text, a JSON array or a non-primitive code all throw runtime exceptions
            // here, and such a response counts as no token error.
            return false;
        }
    }
}
