/*
 * SERVICE_API and UPDATE_API answers pass through apply, which DataConverterFactory calls after
 * Gson has read each response body.
 */
package app.zalletix.remote;

import com.android.net.remote.HttpException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import io.reactivex.functions.Function;

/**
 * Unwraps the server's envelope to its data; a code other than "0" becomes an HttpException with
 * the envelope's code and message.
 */
public class BaseFuc<T> implements Function<BaseResultEntity<T>, T> {

    @Override
    public T apply(BaseResultEntity<T> result) {
        // Gson reads an empty body as null, so the envelope fails here with code "-9999" instead
        // of throwing a NullPointerException below.
        if (result == null) {
            throw new HttpException("-9999", "empty response");
        }
        if (!"0".equals(result.getCode())) {
            throw new HttpException(result.getCode(), result.getMsg());
        }
        return result.getData();
    }
}
