/*
 * Three ServerApi proxies are built once, when the class loads. Each comes from a fresh
 * ServiceRetrofit, whose build joins an OkHttpClient, one request interceptor, one converter and
 * the main-thread call adapter. The converter decides what a caller gets. DataConverterFactory
 * passes the envelope to BaseFuc and fills in missing data, while plain Gson returns the body as
 * declared. The interceptor and the URLs are read only at build time, so later changes apply only
 * once the static fields are reassigned.
 */
package app.zalletix.remote;

import app.zalletix.common.CommonDataResponse;
import app.zalletix.common.Constants;

import com.android.net.remote.HttpException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shop API services on Constants.URL. SERVICE_API answers the envelope's data (a failure code
 * arrives as HttpException), SERVICE_API_2 the whole BaseResultEntity envelope; UPDATE_API asks the
 * update server (Constants.UPDATE_URL). Requests run on the io scheduler and answer on the main
 * thread. Rebuilt by whoever changes the URL (UrlDevKit).
 */
public class NetFactory {

    /**
     * Each field gets its own Retrofit and OkHttpClient. The fields are not final, so services
     * built on a new URL can replace them.
     */
    public static ServerApi SERVICE_API = new ServiceRetrofit().getINSTANCE().create(ServerApi.class);
    public static ServerApi SERVICE_API_2 = new ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
    public static ServerApi UPDATE_API = new ServiceRetrofit().getUpdateINSTANCE().create(ServerApi.class);

    public static class ServiceRetrofit {

        /** Answers unwrapped to the envelope's data. */
        public Retrofit getINSTANCE() {
            return build(Constants.URL, new DataConverterFactory());
        }

        /** Answers as the whole envelope. */
        public Retrofit getINSTANCE2() {
            return build(Constants.URL, GsonConverterFactory.create());
        }

        public Retrofit getUpdateINSTANCE() {
            return build(Constants.UPDATE_URL, new DataConverterFactory());
        }

        /**
         * A new client is made on every call. A connect may take 10 seconds and each read 20
         * before the call fails into onError.
         */
        private Retrofit build(String url, Converter.Factory converter) {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS);
            // Only one interceptor is added. One supplied by CommonDataResponse replaces
            // ParserRequestInterceptor, whose token and channelId headers are then not sent by
            // this client.
            Interceptor interceptor = CommonDataResponse.getInterceptor();
            client.addInterceptor(interceptor != null ? interceptor : new ParserRequestInterceptor());
            // Retrofit rejects a base URL without a trailing slash, so one is appended. A URL
            // ending "…/shop" becomes "…/shop/", and "api/users/app/addresses" then resolves
            // beneath it.
            return new Retrofit.Builder()
                    .baseUrl(url.endsWith("/") ? url : url + "/")
                    .client(client.build())
                    .addConverterFactory(converter)
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                    .build();
        }
    }

    /** RxJava 2 calls subscribed on io, observed on the main thread. */
    private static class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rx.get(returnType, annotations, retrofit);
            // A null delegate means the return type is not an RxJava type. Returning null lets
            // Retrofit try its other adapters.
            if (delegate == null) return null;
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object o = delegate.adapt(call);
                    // Only Observable answers move to the main thread; any other RxJava type the
                    // delegate builds still reports on the io thread.
                    return o instanceof Observable ? ((Observable<?>) o).observeOn(AndroidSchedulers.mainThread()) : o;
                }
            };
        }
    }

    /**
     * Reads the envelope and gives its data; a failure code becomes HttpException(code, msg). An
     * envelope without data gives an empty value of the type asked for (RxJava 2 carries no null).
     */
    private static class DataConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            // For Observable<List<CityBean>>, Retrofit passes List<CityBean>, so Gson reads
            // BaseResultEntity<List<CityBean>> and the list is pulled out below.
            final Type envelope = TypeToken.getParameterized(BaseResultEntity.class, type).getType();
            return (Converter<ResponseBody, Object>) body -> {
                BaseResultEntity<Object> result;
                try {
                    result = gson.fromJson(body.charStream(), envelope);
                } finally {
                    body.close();
                }
                Object data = new BaseFuc<Object>().apply(result);
                // For example, missing data yields 0 for getCartNum and an empty ArrayList for
                // getCityList.
                return data != null ? data : empty(type);
            };
        }

        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                      Annotation[] methodAnnotations, Retrofit retrofit) {
            // Bodies are written as JSON by the same default Gson, so a HashMap becomes a JSON
            // object and a List a JSON array.
            return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }

        private Object empty(Type type) {
            // For List<CityBean> the raw type is List, which falls into the Collection case; for
            // Long, Gson parses "0" into 0L.
            Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            if (raw == String.class) return "";
            if (raw == Boolean.class) return Boolean.FALSE;
            if (Number.class.isAssignableFrom(raw)) return gson.fromJson("0", raw);
            if (Collection.class.isAssignableFrom(raw)) return new ArrayList<>();
            if (raw == Object.class) return new Object();
            // Any other type is parsed from an empty JSON object, so a bean arrives with no field
            // set from JSON and a Map type arrives empty.
            Object o = gson.fromJson("{}", type);
            if (o == null) throw new HttpException("-9999", "empty response");
            return o;
        }
    }
}
