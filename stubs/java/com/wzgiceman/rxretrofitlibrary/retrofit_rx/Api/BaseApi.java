/*
 * Stand-in for the customised RxRetrofit library module: one request, built by the subclass from
 * the Retrofit instance; the envelope is unwrapped to its data unless the listener asks for the
 * envelope itself (HttpOnNextListener<BaseResultEntity>).
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.ref.SoftReference;

import retrofit2.Retrofit;
import rx.Observable;
import rx.functions.Func1;

public abstract class BaseApi<T> implements Func1<BaseResultEntity<T>, T> {
    private final SoftReference<HttpOnNextListener> listener;
    private final SoftReference<RxAppCompatActivity> activity;

    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this.listener = new SoftReference<>(listener);
        this.activity = new SoftReference<>(rxAppCompatActivity);
    }

    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener getListener() {
        return listener.get();
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return activity.get();
    }

    @Override
    public T call(BaseResultEntity<T> result) {
        if (!result.isSuccess()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        return result.getData();
    }

    /** A non-success envelope. */
    public static class ApiException extends RuntimeException {
        public final String code;

        public ApiException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
