/*
 * Stand-in for the customised RxRetrofit library module: the callbacks of one request.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener;

import android.util.Log;

public abstract class HttpOnNextListener<T> {

    public abstract void onNext(T t);

    public void onStart() {
    }

    /** The request failed: a network error or a non-success envelope (its msg). */
    public void onError(String msg) {
        Log.e("HttpOnNextListener", "request failed: " + msg);
    }

    public void onCancel() {
    }
}
