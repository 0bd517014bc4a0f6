package app.zalletix.remote;

import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;
import app.zalletix.model.javabean.SMSBean;
import app.zalletix.model.javabean.SMSBody;
import app.zalletix.presenter.forget.ForgetModule;
import app.zalletix.presenter.forget.ForgetResetModule;
import app.zalletix.presenter.forget.OldPasswordModule;
import app.zalletix.presenter.login.LoginAccountModule;
import app.zalletix.presenter.login.LoginAccountWXModule;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.presenter.login.LoginBindPhoneModule;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop API behind NetFactory.SERVICE_API (answers unwrapped to the envelope's data) and
 * NetFactory.SERVICE_API_2 (answers the whole BaseResultEntity envelope).
 */
public interface ServerApi {

    // ---- start, configuration, version (1-core)

    // ---- account (2-account)

    /** Whether the phone is registered on the channel. */
    @GET("api/users/app/customers/registered")
    Observable<Boolean> getByPhone(@Query("phone") String phone, @Query("channelId") String channelId);

    @POST("api/users/app/msg-code")
    Observable<SMSBean> getMsgCodeNew(@Body SMSBody smsBody);

    @POST("api/users/app/login/msg-code")
    Observable<LoginResult> loginByMsgCode(@Body LoginAuthCodeModule module);

    @POST("api/users/app/login/password")
    Observable<LoginResult> loginByAccount(@Body LoginAccountModule module);

    @POST("api/users/app/login/wechat")
    Observable<LoginResult> loginWXAccount(@Body LoginAccountWXModule module);

    @POST("api/users/app/login/wechat/phone")
    Observable<LoginWxResult> loginBindPhone(@Body LoginBindPhoneModule module);

    /** Registers the phone and logs the new customer in. */
    @POST("api/users/app/register")
    Observable<LoginResult> regAndLogin(@Body LoginAuthCodeModule module);

    @POST("api/users/app/pwd/login/pre")
    Observable<String> getForgetPassword(@Body ForgetModule module);

    @POST("api/users/app/pwd/login/reset")
    Observable<String> setResetPassword(@Body ForgetResetModule module);

    @POST("api/users/app/pwd/login/old")
    Observable<String> getOldPassword(@Body OldPasswordModule module);

    /** Succeeds when the customer has set a balance pay password. */
    @GET("api/balances/app/account/password")
    Observable<Object> isHavePay(@Query("account") String phone, @Query("channelNo") String channelNo);

    @Multipart
    @POST("api/supports/app/images")
    Observable<String> uploadImg(@Part MultipartBody.Part file);

    @POST("api/supports/app/images/delete")
    Observable<String> deleteImg(@Query("url") String url);

    // ---- home, store, categories, search, addresses (3-home-store-search)

    // ---- product, cart, confirm order, payment (4-product-cart-pay)

    // ---- orders, after-sales, express, reviews (5-orders)

    // ---- me, profile, coupons, favourites (6-me)

    // ---- balance, points, pet card, invoices, membership, commission (7-wallet)

    // ---- group buy, flash sales, promotions, live, messages (8-marketing)
}
