/*
 * Stand-in for the customised RxRetrofit library module: runs a BaseApi request on Retrofit 2 +
 * RxJava 1 against the base URL set by initBaseUrl, with the login token in the "token" header and
 * the app's channel, version and device model as headers; io thread, results on the main thread.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpManager {
    private static volatile HttpManager instance;

    private String baseUrl;
    private String channelNo;
    private String version;
    private String model;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) instance = new HttpManager();
            }
        }
        return instance;
    }

    public HttpManager initBaseUrl(String url) {
        this.baseUrl = url.endsWith("/") ? url : url + "/";
        return this;
    }

    public HttpManager withChannelNo(String channelNo, String version, String model) {
        this.channelNo = channelNo;
        this.version = version;
        this.model = model;
        return this;
    }

    /** An interceptor every request goes through (unless a call opts out). */
    public HttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public void doHttpDeal(BaseApi api) {
        deal(api, null, true, null);
    }

    public void doHttpDeal(BaseApi api, String token) {
        deal(api, token, true, null);
    }

    public void doHttpDeal(BaseApi api, String token, Interceptor interceptor) {
        deal(api, token, false, interceptor);
    }

    /** withInterceptors false: the added interceptors are left out of this call. */
    public void doHttpDeal(BaseApi api, String token, boolean withInterceptors) {
        deal(api, token, withInterceptors, null);
    }

    @SuppressWarnings("unchecked")
    private void deal(final BaseApi api, final String token, boolean withInterceptors, Interceptor extra) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(6, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (token != null && !token.isEmpty()) request.header("token", token);
            if (channelNo != null) request.header("channelNo", channelNo);
            if (version != null) request.header("version", version);
            if (model != null) request.header("model", model);
            return chain.proceed(request.build());
        });
        if (withInterceptors) {
            for (Interceptor i : interceptors) builder.addInterceptor(i);
        }
        if (extra != null) builder.addInterceptor(extra);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        final HttpOnNextListener listener = api.getListener();
        Observable observable = api.getObservable(retrofit);
        if (!wantsEnvelope(listener)) observable = observable.map(api);
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        RxAppCompatActivity activity = api.getRxAppCompatActivity();
        if (activity != null) observable = observable.compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
        observable.subscribe(new CancelAware(listener));
    }

    /** Delivers to the listener; an unsubscribe before the end (the screen went away) is onCancel. */
    private static class CancelAware extends Subscriber<Object> {
        private final HttpOnNextListener listener;
        private boolean done;

        CancelAware(HttpOnNextListener listener) {
            this.listener = listener;
            add(rx.subscriptions.Subscriptions.create(() -> {
                if (!done && this.listener != null) this.listener.onCancel();
            }));
        }

        @Override
        public void onStart() {
            if (listener != null) listener.onStart();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Object o) {
            if (listener != null) listener.onNext(o);
        }

        @Override
        public void onError(Throwable e) {
            done = true;
            if (listener != null) listener.onError(e.getMessage());
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }

    /** True when the listener takes the whole envelope (HttpOnNextListener<BaseResultEntity>). */
    private static boolean wantsEnvelope(HttpOnNextListener listener) {
        if (listener == null) return false;
        Type t = listener.getClass().getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) return false;
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
        return arg == BaseResultEntity.class;
    }
}
