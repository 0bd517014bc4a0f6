/*
 * Maps a request failure to toast text. HTTP errors use their own message, IO errors get a
 * network-failure text, and anything else gets a generic retry text.
 */
package app.zalletix.common.observable;

import android.text.TextUtils;

import app.zalletix.center.ToastCenter;

import com.android.net.remote.HttpException;

import java.io.IOException;

/**
 * Turns a failed request into the message the user sees.
 */
public class NetErrorUtils {

    /**
     * showMsg: the observer's onFail left the message to this default handling (a toast).
     */
    public static void handleError(Throwable e, boolean showMsg) {
        if (showMsg) {
            String msg = getErrorCustomerMsg(e);
            // An HTTP error with an empty message shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                ToastCenter.init().showCenter(msg);
            }
        }
    }

    public static String getErrorCustomerMsg(Throwable e) {
        if (e instanceof HttpException) {
            return e.getMessage();
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败，请稍后重试";
    }
}
